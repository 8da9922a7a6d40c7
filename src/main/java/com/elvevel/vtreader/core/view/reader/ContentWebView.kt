/*
 * Displays a paginated reader page in a WebView, snaps horizontal scrolling to whole pages through
 * the page's JavaScript, and replaces the system text-selection menu with its own popup. Touches
 * go to the pager listener first, then to a gesture detector whose inner listener reports taps,
 * scrolls and flings back to this view. The page reports selection bounds through
 * setSelectionRect, either on its own or when an action-mode callback asks for them.
 * computeTextSelectionRect then places popupRect, and showTextSelectionPopup polls every 100 ms
 * until scrolling stops before it shows the popup. setListener must be called before any
 * selection, because it inflates the popup view that the positioning and show code read.
 */
package com.elvevel.vtreader.core.view.reader

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ActionMode
import android.view.ContextThemeWrapper
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import com.folioreader.model.DisplayUnit
import com.elvevel.vtreader.core.R
import com.elvevel.vtreader.core.model.HighlightStyle
import com.elvevel.vtreader.core.script.WebViewBridge
import com.elvevel.vtreader.core.util.UiUtil

import java.util.Objects

import org.json.JSONObject

import timber.log.Timber

/**
 * Implements its own listener interfaces so it can pass itself to HorizontalGestureListener. Most
 * ContentWebViewListener methods just delegate to the listener given to setListener.
 */
class ContentWebView : WebView, HorizontalGestureInterface, ContentWebViewListener, WebViewBridge {
    /**
     * Page width reported by JavaScript through setPageWidth. Zero means no width has been
     * reported yet, and page offsets then fall back to the view width.
     */
    var jsWidth = 0
    private var oldScrollX = 0
    /**
     * Action of the latest touch event. The scroll-stability check treats ACTION_DOWN or
     * ACTION_MOVE as still scrolling.
     */
    private var lastTouchAction = 0

    private var listener: ContentWebViewListener? = null
    private var textSelectionCb: TextSelectionCb? = null
    private var textSelectionCb2: TextSelectionCb2? = null
    /**
     * Assigned only in initTextSelection, which setListener runs. Positioning and showing the
     * popup read its measured size.
     */
    private lateinit var viewTextSelection: View
    /**
     * Popup position in device pixels, written by computeTextSelectionRect and read later by the
     * posted show runnable.
     */
    private val popupRect = Rect()

    /**
     * Last selection bounds in device pixels, used to skip repeated positioning.
     * dismissPopupWindow resets it to an empty Rect so the same selection can be placed again.
     */
    private var selectionRect = Rect()
    private val gestureDetector: GestureDetectorCompat?
    private var isScrollingRunnable: Runnable? = null
    /**
     * Milliseconds spent so far waiting for scrolling to stop, compared against
     * IS_SCROLLING_CHECK_MAX_DURATION.
     */
    private var isScrollingCheckDuration = 0
    private var oldScrollY = 0
    private var imageViewerListener: ReaderImageViewerListener? = null

    /**
     * Replaced with a new window each time the popup is shown. The initial empty instance lets
     * dismiss and isShowing be called before any popup exists.
     */
    private var popupWindow: PopupWindow = PopupWindow()

    /**
     * Set by destroy so no further stability checks are posted.
     */
    private var destroyed = false
    /**
     * Set to PROGRAMMATIC by scrollTo and to USER by the gesture listener, and cleared to null on
     * every scroll change.
     */
    private var myLastScrollType: ScrollType? = null

    /**
     * Converts CSS pixels to device pixels. At density 2.0, a CSS left of 50 becomes 100.
     */
    private val density = resources.displayMetrics.density
    /**
     * Gap left below the selection so the popup does not cover the selection handle.
     */
    private var handleHeight = 0

    /**
     * Bound to the Looper of the thread that constructs the view. Bridge callbacks post UI work
     * here.
     */
    private val webViewHandler = Handler()

    /**
     * All three constructors build the same detector, passing this view as the gesture interface,
     * the WebView listener and the scroll target.
     */
    constructor(context: Context) : super(context) {
        gestureDetector = GestureDetectorCompat(
            context, HorizontalGestureListener(
                this,
                this,
                webViewHandler, this
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        gestureDetector = GestureDetectorCompat(
            context, HorizontalGestureListener(
                this,
                this,
                webViewHandler, this
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        gestureDetector = GestureDetectorCompat(
            context, HorizontalGestureListener(
                this,
                this,
                webViewHandler, this
            )
        )
    }

    /**
     * Inflates the popup under FolioDayTheme and wires its buttons. Colour buttons go straight to
     * the listener; copy, share and define go through the page script.
     */
    private fun initTextSelection() {
        val handleDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.abc_text_select_handle_middle_mtrl_dark
        )
        // Falls back to 24 dp when the drawable cannot be loaded.
        handleHeight = handleDrawable?.intrinsicHeight ?: (24 * density).toInt()

        viewTextSelection = LayoutInflater.from(
            ContextThemeWrapper(
                context, R.style.FolioDayTheme
            )
        )
            .inflate(R.layout.text_selection, null)

        // Measured here, before the popup is ever shown, so measuredWidth and measuredHeight are
        // ready for computeTextSelectionRect.
        viewTextSelection.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        viewTextSelection.findViewById<ImageView>(R.id.yellowHighlight)
            .setOnClickListener { v: View? ->
                Timber.v("-> onClick -> yellowHighlight")
                onHighlightColorItemsClicked(HighlightStyle.Yellow, false)
            }

        viewTextSelection.findViewById<ImageView>(R.id.blueHighlight)
            .setOnClickListener { v: View? ->
                Timber.v("-> onClick -> blueHighlight")
                onHighlightColorItemsClicked(HighlightStyle.Blue, false)
            }

        viewTextSelection.findViewById<ImageView>(R.id.pinkHighlight)
            .setOnClickListener { v: View? ->
                Timber.v("-> onClick -> pinkHighlight")
                onHighlightColorItemsClicked(HighlightStyle.Pink, false)
            }

        viewTextSelection.findViewById<ImageView>(R.id.greenHighlight)
            .setOnClickListener { v: View? ->
                Timber.v("-> onClick -> greenHighlight")
                onHighlightColorItemsClicked(HighlightStyle.Green, false)
            }

        viewTextSelection.findViewById<ImageView>(R.id.underlineHighlight)
            .setOnClickListener { v: View? ->
                Timber.v("-> onClick -> underlineHighlight")
                onHighlightColorItemsClicked(HighlightStyle.Underline, false)
            }

        // The delete button only closes the popup.
        viewTextSelection.findViewById<ImageView>(R.id.deleteHighlight)
            .setOnClickListener { v: View? ->
                Timber.v("-> onClick -> deleteHighlight")
                dismissPopupWindow()
            }

        // Sends this view's own resource id to the page. onTextSelectionItemClicked below compares
        // the id it receives against these same R.id values.
        viewTextSelection.findViewById<TextView>(R.id.copySelection)
            .setOnClickListener { v: View ->
                dismissPopupWindow()
                loadUrl("javascript:onTextSelectionItemClicked(" + v.id + ")")
            }

        viewTextSelection.findViewById<TextView>(R.id.shareSelection)
            .setOnClickListener { v: View ->
                dismissPopupWindow()
                loadUrl("javascript:onTextSelectionItemClicked(" + v.id + ")")
            }

        viewTextSelection.findViewById<TextView>(R.id.defineSelection)
            .setOnClickListener { v: View ->
                dismissPopupWindow()
                loadUrl("javascript:onTextSelectionItemClicked(" + v.id + ")")
            }
    }

    /**
     * Records the action for the popup's scroll-stability check. A null event is not consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        lastTouchAction = event.action
        return computeHorizontalScroll(event)
    }

    /**
     * Every event reaches the pager listener first. If the detector consumes it (only onFling and
     * onDown return true), WebView's own handling is skipped here; otherwise super handles it.
     */
    private fun computeHorizontalScroll(event: MotionEvent): Boolean {
        listener?.dispatchPagerTouchEvent(event)
        return gestureDetector?.onTouchEvent(event)?.let { state ->
            if (state)
                true
            else
                super.onTouchEvent(event)
        } ?: super.onTouchEvent(event)
    }

    /**
     * super.scrollTo runs onScrollChanged, which clears the type. Assigning after super is what
     * leaves PROGRAMMATIC in place.
     */
    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, y)
        myLastScrollType =
            ScrollType.PROGRAMMATIC
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        myLastScrollType = null
    }


    /**
     * Absolute horizontal offset of a page. For page 3 with jsWidth 0 and width 1080, the result
     * is 3240; with jsWidth 1000, it is 3000.
     */
    fun getScrollXPixelsForPage(page: Int): Int {
        return if (jsWidth == 0) {
            page * width
        } else {
            page * jsWidth
        }
    }

    /**
     * Passes the absolute offset, as a string, to the page's scrollBy. Uses evaluateJavascript
     * above API 21 and a javascript: URL otherwise.
     */
    fun scrollHorizontally(currentPage: Int) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            evaluateJavascript(
                "scrollBy('" + getScrollXPixelsForPage(currentPage) + "');",
                null
            )
        } else {
            loadUrl(
                "javascript:scrollBy('" + getScrollXPixelsForPage(
                    currentPage
                ) + "');"
            )
        }
    }

    /**
     * Same as above plus an extra offset. Page 2, width 1080 and offset 40 give 2200.
     */
    fun scrollHorizontally(currentPage: Int, pixelOffset: Int) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            evaluateJavascript(
                "scrollBy('" + (getScrollXPixelsForPage(currentPage) + pixelOffset) + "');",
                null
            )
        } else {
            loadUrl(
                "javascript:scrollBy('" + (getScrollXPixelsForPage(
                    currentPage
                ) + pixelOffset) + "');"
            )
        }
    }

    /**
     * Sends an event straight to WebView's default handling, bypassing the pager and the detector.
     */
    fun callSuperOnTouchView(event: MotionEvent) {
        super.onTouchEvent(event)
    }

    /**
     * Receives CSS-pixel bounds from the page or from the action-mode callbacks. The show step is
     * posted because bridge calls may arrive off the main thread.
     */
    override fun setSelectionRect(left: Int, top: Int, right: Int, bottom: Int) {
        val currentSelectionRect = Rect().apply {
            // converting CSS pixels (scaled browser pixels) to device pixels
            this.left = (left * density).toInt()
            this.top = (top * density).toInt()
            this.right = (right * density).toInt()
            this.bottom = (bottom * density).toInt()
        }

        Timber.d("-> setSelectionRect -> $currentSelectionRect")
        computeTextSelectionRect(currentSelectionRect)
        // Posts the show step whenever the selection meets the viewport. This includes an
        // unchanged selection, which is then shown with the earlier popupRect.
        if (listener?.getViewportRect(DisplayUnit.PX)?.let { Rect.intersects(it, currentSelectionRect) } == true) {
            webViewHandler.post { showTextSelectionPopup() }
        }
    }

    /**
     * May return 0 before the page has reported a width.
     */
    override fun getPageWidth() = jsWidth

    /**
     * Places the popup below the selection if it fits, else above it, else centred over it. It is
     * then centred horizontally on the selection and shifted back inside the viewport.
     */
    private fun computeTextSelectionRect(currentSelectionRect: Rect) {
        Timber.d("-> computeTextSelectionRect")

        val viewportRect = listener?.getViewportRect(DisplayUnit.PX)
        Timber.d("-> viewportRect -> $viewportRect")

        // Throws NullPointerException when no listener is set or the listener returns no viewport.
        if (!Rect.intersects(viewportRect!!, currentSelectionRect)) {
            Timber.d("-> currentSelectionRect doesn't intersects viewportRect")
            // For a selection outside the viewport, the popup is closed and any pending stability
            // check is cancelled.
            webViewHandler.post {
                popupWindow.dismiss()
                isScrollingRunnable?.let { webViewHandler.removeCallbacks(it) }
            }
            return
        }
        Timber.d("-> currentSelectionRect intersects viewportRect")

        if (selectionRect == currentSelectionRect) {
            Timber.d("-> setSelectionRect -> currentSelectionRect is equal to previous selectionRect so no need to computeTextSelectionRect and show popupWindow again")
            return
        } else {
            Timber.d("-> setSelectionRect -> currentSelectionRect is not equal to previous selectionRect so computeTextSelectionRect and show popupWindow")
            selectionRect = currentSelectionRect
        }

        // selectionBottomBounds is the viewport area ending 8 dp above the selection.
        // selectionTopBounds is the area starting one handle height below it.
        val selectionBottomBounds = Rect(viewportRect)
        selectionBottomBounds.bottom = selectionRect.top - (8 * density).toInt()
        val selectionTopBounds = Rect(viewportRect)
        selectionTopBounds.top = selectionRect.bottom + handleHeight

        // Trial placement at the viewport's left edge, directly below the selection and handle.
        popupRect.left = viewportRect.left
        popupRect.top = selectionTopBounds.top
        popupRect.right = popupRect.left + viewTextSelection.measuredWidth
        popupRect.bottom = popupRect.top + viewTextSelection.measuredHeight

        val popupRectVerticalCenter: Int
        // With a viewport bottom of 1920, selection bottom 1700, handle 40 and popup height 200,
        // the trial spans 1740 to 1940. That does not fit, so the code tries above.
        if (selectionTopBounds.contains(popupRect)) {
            Timber.d("-> show below")
            popupRectVerticalCenter = selectionTopBounds.top
        } else {
            // The trial moves to the viewport top. If it fits in the area above, the popup's
            // bottom is set at the region's bottom, 8 dp above the selection.
            popupRect.top = selectionBottomBounds.top
            popupRect.bottom = popupRect.top + viewTextSelection.measuredHeight
            if (selectionBottomBounds.contains(popupRect)) {
                Timber.d("-> show above")
                popupRectVerticalCenter = selectionBottomBounds.bottom - popupRect.height()
            } else {
                // Centres vertically on the selection. With selection top 500, height 100 and
                // popup height 200, the top is 500 - 50 = 450.
                Timber.d("-> show in middle")
                popupRectVerticalCenter =
                    selectionRect.top - (viewTextSelection.measuredHeight - selectionRect.height()) / 2
            }
        }

        // With selection left 300, width 200 and popup width 600, the left is 300 - 200 = 100.
        val popupRectHorizontalCenter =
            selectionRect.left - (viewTextSelection.measuredWidth - selectionRect.width()) / 2

        popupRect.offsetTo(popupRectHorizontalCenter, popupRectVerticalCenter)

        // Shifts the popup right so its left edge sits at 0, keeping its width.
        if (popupRect.left < viewportRect.left) {
            popupRect.right += 0 - popupRect.left
            popupRect.left = 0
        }

        // Shifts left by the overflow. A right edge of 1200 against a viewport right of 1080 moves
        // the popup 120 px.
        if (popupRect.right > viewportRect.right) {
            val diff = popupRect.right - viewportRect.right
            popupRect.left -= diff
            popupRect.right -= diff
        }
    }

    override fun setLastScrollType(last: ScrollType) {
        myLastScrollType = last
    }

    /**
     * Taps reported by HorizontalGestureListener are routed to the ContentWebViewListener handlers
     * below.
     */
    override fun onSingleTapUp() = onSingleTap()

    override fun onDoubleTapUp() = onDoubleTap()

    /**
     * Returns false for taps and scrolls, so WebView still handles them. A fling is consumed and
     * schedules a snap to a page.
     */
    private inner class HorizontalGestureListener(
        private val gestureListener: HorizontalGestureInterface?,
        private val webviewListener: ContentWebViewListener?,
        private val handler: Handler,
        private val contentWebView: ContentWebView
    ) : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            gestureListener?.onSingleTapUp()
            return false
        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            gestureListener?.onDoubleTapUp()
            return false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Marks scrolling as user-driven.
            gestureListener?.setLastScrollType(ScrollType.USER)
            return false
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            // Scrolls, 100 ms after the fling, to whatever page number the listener reports at
            // that moment.
            if (webviewListener != null) {
                (handler.postDelayed(
                    { contentWebView.scrollHorizontally(webviewListener.getPageNumber()) },
                    100
                ))
            }
            gestureListener?.setLastScrollType(ScrollType.USER)
            return true
        }

        // Feeds the down event to WebView's own handling. Returning true makes onTouchEvent return
        // true for ACTION_DOWN, so this view keeps receiving the rest of the gesture.
        override fun onDown(e: MotionEvent?): Boolean {
            super@ContentWebView.onTouchEvent(e)
            return true
        }
    }

    /**
     * Each call also re-inflates and rewires the popup view.
     */
    fun setListener(listener: ContentWebViewListener?) {
        this.listener = listener
        initTextSelection()
    }

    fun setImageViewerListener(imageViewerListener: ReaderImageViewerListener?) {
        this.imageViewerListener = imageViewerListener
    }

    override fun highlight(style: HighlightStyle, isAlreadyCreated: Boolean) {
        listener?.highlight(style, isAlreadyCreated)
    }

    /**
     * Without a listener, reports no pager scrolling and page 0.
     */
    override fun isPagerScrolling(): Boolean {
        return listener?.isPagerScrolling() ?: false
    }

    override fun dispatchPagerTouchEvent(event: MotionEvent?) {
        listener?.let { listen ->
            listener?.dispatchPagerTouchEvent(event)
        }
    }

    override fun getPageNumber(): Int {
        return listener?.getPageNumber() ?: 0
    }

    override fun onSingleTap() {
        Timber.d("TAP LINK")
        listener?.let { list ->
            listener?.onSingleTap()
        }
    }

    /**
     * Uses the hit-test extra as the image URL and returns when it is null. Only URLs containing
     * .jpg or .png, and not containing "cover", reach the image viewer listener.
     */
    override fun onDoubleTap() {
        Timber.d("TAP IMAGE")
        // Use hitTestResult to take actions on image double tap, to show the image in the viewer.
        val imageUrl = hitTestResult?.extra ?: return

        if ((imageUrl.contains(".jpg") || imageUrl.contains(".png")) && !imageUrl.contains("cover")) {
            Timber.d("IMAGE LINK ----> $imageUrl")

            imageViewerListener?.let { listener ->
                listener.getImageUrl(imageUrl)
            }
        }
    }

    override fun getViewportRect(u: DisplayUnit): Rect? {
        return listener?.getViewportRect(u)
    }

    /**
     * Called by the page script with its page width.
     */
    override fun setPageWidth(width: Int) {
        Timber.tag("TEMP_DEV").d("page js width: $width");
        jsWidth = width
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so loadUrl and defineWord
     * are posted to the handler. Copy and share run on the calling thread.
     */
    @JavascriptInterface
    override fun onTextSelectionItemClicked(id: Int, selectedText: String) {
        webViewHandler.post { loadUrl("javascript:clearSelection()") }
        if (id == R.id.copySelection) {
            Timber.d("-> onTextSelectionItemClicked -> copySelection -> $selectedText")
            UiUtil.copyToClipboard(context, selectedText)
            Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
        } else if (id == R.id.shareSelection) {
            Timber.d("-> onTextSelectionItemClicked -> shareSelection -> $selectedText")
            UiUtil.share(context, selectedText)
        } else if (id == R.id.defineSelection) {
            Timber.d("-> onTextSelectionItemClicked -> defineSelection -> $selectedText")
            webViewHandler.post {
                listener?.defineWord(selectedText)
            }
        } else {
            Timber.v("-> onTextSelectionItemClicked -> unknown id = $id")
        }
    }

    /**
     * Applies the chosen style through the listener, then closes the popup.
     */
    private fun onHighlightColorItemsClicked(style: HighlightStyle, isAlreadyCreated: Boolean) {
        listener?.highlight(style, isAlreadyCreated)
        dismissPopupWindow()
    }

    /**
     * May be called by the page off the main thread, so dismiss is posted unless already on the
     * main thread. Returns whether the popup was showing before the call, and resets the selection
     * and polling state.
     */
    @JavascriptInterface
    override fun dismissPopupWindow(): Boolean {
        val isShowing = popupWindow.isShowing
        val mainLooper = Looper.getMainLooper()
        if (mainLooper.thread === Thread.currentThread()) {
            popupWindow.dismiss()
        } else {
            webViewHandler.post { popupWindow.dismiss() }
        }
        selectionRect = Rect()
        isScrollingRunnable?.let { webViewHandler.removeCallbacks(it) }
        isScrollingCheckDuration = 0
        return isShowing
    }

    /**
     * Ignores the caller's callback and uses TextSelectionCb, then finishes the mode at once so
     * the system selection menu does not stay.
     */
    override fun startActionMode(callback: ActionMode.Callback): ActionMode {
        Timber.d("startActionMode")
        textSelectionCb = TextSelectionCb()
        val actionMode = super.startActionMode(textSelectionCb)
        //so that the action mode popup doesn't show
        actionMode?.finish()
        return actionMode
    }

    /**
     * Typed variant for API 23 and up. Objects.requireNonNull throws if the platform returns no
     * mode.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun startActionMode(callback: ActionMode.Callback, type: Int): ActionMode {
        Timber.d("-> startActionMode")
        textSelectionCb2 = TextSelectionCb2()
        val actionMode = super.startActionMode(textSelectionCb2, type)
        //so that the action mode popup doesn't show
        actionMode?.finish()
        return Objects.requireNonNull(actionMode)!!
    }

    override fun showNoteDialog(highlightId: String?) {
        listener?.showNoteDialog(highlightId)
    }

    override fun deleteHighlight(highlightId: String?) {
        listener?.deleteHighlight(highlightId)
    }

    override fun defineWord(selectedText: String?) {
        listener?.defineWord(selectedText)
    }

    override fun getWebViewWidth(): Int = width

    override fun getWebViewHeight(): Int = height

    /**
     * In onPrepareActionMode, asks the page for the selection bounds as JSON with left, top, right
     * and bottom, and feeds them to setSelectionRect.
     */
    private inner class TextSelectionCb : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            Timber.d("-> onCreateActionMode")
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            Timber.d("-> onPrepareActionMode")

            // evaluateJavascript requires API 19.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this@ContentWebView.evaluateJavascript("javascript:getSelectionRect()") { s ->
                    val rect = JSONObject(s)
                    setSelectionRect(
                        rect.getInt("left"),
                        rect.getInt("top"),
                        rect.getInt("right"),
                        rect.getInt("bottom")
                    )
                }
            }
            return false
        }

        override fun onActionItemClicked(
            mode: ActionMode,
            item: MenuItem,
        ): Boolean {
            Timber.d("-> onActionItemClicked")
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            Timber.d("-> onDestroyActionMode")
            dismissPopupWindow()
        }
    }

    /**
     * onCreateActionMode clears the menu so the floating toolbar has no items. onGetContentRect
     * requests the bounds asynchronously and leaves outRect unchanged.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private inner class TextSelectionCb2 : ActionMode.Callback2() {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            Timber.d("-> onCreateActionMode")
            menu.clear()
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            Timber.d("-> onPrepareActionMode")
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            Timber.d("-> onActionItemClicked")
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            Timber.d("-> onDestroyActionMode")
            dismissPopupWindow()
        }

        override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
            Timber.d("-> onGetContentRect")
            this@ContentWebView.evaluateJavascript(
                "javascript:getSelectionRect()"
            ) { value ->
                value?.let { JSONObject(it) }?.let {
                    setSelectionRect(it.getInt("left"), it.getInt("top"), it.getInt("right"), it.getInt("bottom"))
                }
            }
        }
    }

    /**
     * The flag stops a pending stability check from rescheduling itself.
     */
    override fun destroy() {
        super.destroy()
        Timber.d("-> destroy")
        dismissPopupWindow()
        destroyed = true
    }

    /**
     * Checks every 100 ms and shows the popup only once the scroll position is unchanged between
     * two checks and the last touch was not DOWN or MOVE. It gives up after 10000 ms, which is 100
     * checks.
     */
    private fun showTextSelectionPopup() {
        Timber.d("-> showTextSelectionPopup")
        Timber.d("-> showTextSelectionPopup -> To be laid out popupRect -> $popupRect")
        popupWindow.dismiss()
        oldScrollX = scrollX
        oldScrollY = scrollY

        isScrollingRunnable = Runnable {
            // Removes its own pending copies so only one check is queued.
            webViewHandler.removeCallbacks(isScrollingRunnable!!)

            val webViewScrollX = scrollX
            val webViewScrollY = scrollY

            val isScrolling = (lastTouchAction == MotionEvent.ACTION_DOWN
                    || lastTouchAction == MotionEvent.ACTION_MOVE)

            if (oldScrollX != webViewScrollX || oldScrollY != webViewScrollY || isScrolling) {
                // If the touch event is still scrolling the WebView then the scroll position is not stable.
                // The popup cannot be shown until it becomes stable.
                // Checking old and new scroll position alone is not enough,
                // as for a tiny amount of scroll old and new scroll position will be the same.
                Timber.i("-> Still scrolling, don't show Popup")
                oldScrollX = webViewScrollX
                oldScrollY = webViewScrollY
                isScrollingCheckDuration += IS_SCROLLING_CHECK_TIMER
                // Reschedules only while under the cap and not destroyed. The 100th check brings
                // the total to 10000 and stops polling.
                if (isScrollingCheckDuration < IS_SCROLLING_CHECK_MAX_DURATION && !destroyed) {
                    webViewHandler.postDelayed(isScrollingRunnable!!, IS_SCROLLING_CHECK_TIMER.toLong())
                }

                return@Runnable
            }

            Timber.d("-> Stopped scrolling, show Popup")
            popupWindow.dismiss()
            // A fresh window wraps the popup view each time. Clipping is disabled so the window
            // may extend past the screen edges, and popupRect's left and top are used as its
            // position.
            popupWindow = PopupWindow(viewTextSelection, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow.isClippingEnabled = false
            popupWindow.showAtLocation(this@ContentWebView, Gravity.NO_GRAVITY, popupRect.left, popupRect.top)
        }

        // Cancels any earlier check and resets the budget, so each new selection gets the full 10
        // s.
        webViewHandler.removeCallbacks(isScrollingRunnable!!)
        isScrollingCheckDuration = 0

        if (!destroyed) webViewHandler.postDelayed(isScrollingRunnable!!, IS_SCROLLING_CHECK_TIMER.toLong())
    }

    companion object {
        /**
         * Interval between stability checks and the total wait before giving up, both in
         * milliseconds.
         */
        private const val IS_SCROLLING_CHECK_TIMER = 100
        private const val IS_SCROLLING_CHECK_MAX_DURATION = 10000
    }
}
