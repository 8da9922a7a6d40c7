package com.elvevel.vtreader.core.view.reader

import android.graphics.Rect
import android.view.MotionEvent

import com.folioreader.model.DisplayUnit
import com.elvevel.vtreader.core.model.HighlightStyle

/**
 * Callbacks from a content web view to its host. getPageNumber is abstract, so every implementer
 * must provide it.
 */
interface ContentWebViewListener {
    fun defineWord(word: String?)
    fun getViewportRect(u: DisplayUnit): Rect?
    fun getPageNumber(): Int
    fun showNoteDialog(highlightId: String?)

    fun highlight(style: HighlightStyle, isAlreadyCreated: Boolean)
    fun deleteHighlight(highlightId: String?)
    /**
     * Accepts null, matching the nullable event in ContentPager.onTouchEvent.
     */
    fun dispatchPagerTouchEvent(event: MotionEvent?)
    fun isPagerScrolling(): Boolean
    fun onSingleTap()
    fun onDoubleTap()
}
