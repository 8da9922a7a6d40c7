package com.elvevel.vtreader.core.view.reader

import android.graphics.Rect
import android.view.MotionEvent

import com.folioreader.model.DisplayUnit
import com.elvevel.vtreader.core.model.HighlightStyle

/**
 * Callbacks from a content web view to its host. pageNumber is a read-only property that every
 * implementer must provide.
 */
interface ContentWebViewListener {
    fun defineWord(word: String)
    fun getViewportRect(u: DisplayUnit?): Rect?
    val pageNumber: Int
    fun showNoteDialog(highlightId: String)

    fun highlight(style: HighlightStyle?, isAlreadyCreated: Boolean)
    fun deleteHighlight(highlightId: String)
    /**
     * Accepts null, matching the nullable event in ContentPager.onTouchEvent.
     */
    fun dispatchPagerTouchEvent(event: MotionEvent?)
    fun isPagerScrolling(): Boolean
    fun onSingleTap()
    fun onDoubleTap()
}
