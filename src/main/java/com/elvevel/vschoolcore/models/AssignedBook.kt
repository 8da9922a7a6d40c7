/*
 * Holds one book assignment record for a school, school year, grade level and user type, with the
 * book's details nested.
 */
package com.elvevel.vschoolcore.models

class AssignedBook(val id:Int,val uid:String?,val school_uid:String?,
                          val school_year_uid:String?, val book_uid:String?,
                          val book_title:String?,val grade_level:String?,
                          val user_type:String?,val created_at:String?,
                          val updated_at:String?,val deleted_at:String?,val book_details: BookDetails?) {

}
