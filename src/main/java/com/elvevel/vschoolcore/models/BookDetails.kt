/*
 * Holds a book's catalogue and file data: identifiers, title, publisher, author, stored file name
 * and size, and file, streaming and cover URLs.
 */
package com.elvevel.vschoolcore.models

class BookDetails(val id:Int,val uid:String?,val book_uid:String?,
                         val code:String?, val title:String?,
                         val publisher:String?,val author:String?,
                         val filename:String?,val originalname:String?,
                         val size:String?,val file_url:String?,
                         val streaming_url:String?, val cover_url:String?,
                         val mimetype:String?,val type:String?,val status:String?) {
}
