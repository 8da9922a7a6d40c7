/*
 * Holds paging data: current page, page size, row and page counts.
 */
package com.elvevel.vschoolcore.models

class Pagination(val page:Int,val pageSize:Int,val rowCount:Int,val pageCount:Int) {
}
