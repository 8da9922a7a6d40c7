/*
 * Declares the callbacks a reader content host supplies: word lookup, viewport geometry, note
 * dialogs, loading state, page and chapter display, bookmarks, drawings, highlights, rangy strings
 * and subtopic ids.
 */
package com.elvevel.vtreader.core.view.reader

import android.graphics.Rect

import com.folioreader.model.DisplayUnit

interface ContentViewManagerListener {
    fun defineWord(word: String?)
    /**
     * The return type is nullable, so callers must handle the case where no rectangle is returned.
     */
    fun getViewportRect(u: DisplayUnit): Rect?

    fun showNoteDialog(highlightId: String?)

    fun displayLoading(flag: Boolean)

    fun updatePageNumber(total: Int, pageNo: Int);

    fun collapseMainMenu()

    fun checkBookmark(position: Int)

    fun checkDrawing(position: Int)

    fun storeHighlight(newRangy: String, oldRangy: String): String
    fun resetHighlightId()
    fun getHighlightedWord(): String?
    fun updateChapterIndex(subPage: Int)
    fun showChapterAndPageNumber(isShow: Boolean)
    fun updateChapterText(title: String?)
    fun isPageSliderShowing(): Boolean
    fun showPageSlider(isShow: Boolean)
    fun getExistingRangy(): String?
    fun getChapterHref(href: String)
    fun resetSubTopicId()
    fun getSubtopicId(): String?
}
