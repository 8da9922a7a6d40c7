/*
 * Pairs one page of assigned books with the paging data describing it.
 */
package com.elvevel.vschoolcore.models

class AssignedBooksReturn(val data:List<AssignedBook>,val pagination: Pagination) {
}
