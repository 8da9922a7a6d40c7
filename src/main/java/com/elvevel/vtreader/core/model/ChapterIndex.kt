/*
 * Holds four reading-position counters as mutable ints, all starting at zero.
 */
package com.elvevel.vtreader.core.model

class ChapterIndex(
    var chapterNumber: Int = 0,
    var pageNumber: Int = 0,
    var totalPages: Int = 0,
    var goToPage: Int = 0
)
