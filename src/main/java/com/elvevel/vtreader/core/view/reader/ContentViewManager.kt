/*
 * Binds one reader screen to its views: a ContentWebView that renders chapter HTML, a ContentPager
 * that tracks sub-pages, a VibeCanvas drawing overlay and a separate WebView that shows single
 * images. loadPage reads chapter HTML through ReadEncryptedHtmlTask and loads it under a base URL
 * on the local server at BuildConfig.PORT_NUMBER. When the page finishes, either setFontSettings
 * is run in the page or the pager jumps to a sub-page and highlights are reapplied. The page
 * script then calls back through the four JavaScript interfaces, all backed by this object, with
 * calls such as setContentTotalPages, finishPageModification and setSubPage. Those calls run off
 * the UI thread, so view work is posted through handler or runOnUiThread. pageNo and rangy carry
 * position and highlight state between loads and callbacks, and user-facing events are forwarded
 * to ContentViewManagerListener.
 */
package com.elvevel.vtreader.core.view.reader

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.folioreader.model.DisplayUnit
import com.elvevel.vtreader.core.BuildConfig
import com.elvevel.vtreader.core.R
import com.elvevel.vtreader.core.drm.VTDrm
import com.elvevel.vtreader.core.model.FontColor
import com.elvevel.vtreader.core.model.FontType
import com.elvevel.vtreader.core.model.HighlightStyle
import com.elvevel.vtreader.core.model.PageSettings
import com.elvevel.vtreader.core.model.PageTheme
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.model.VTDrawing
import com.elvevel.vtreader.core.script.HighlightBridge
import com.elvevel.vtreader.core.script.MainBridge
import com.elvevel.vtreader.core.script.PagerBridge
import com.elvevel.vtreader.core.script.WebViewBridge
import com.elvevel.vtreader.core.util.HtmlUtil
import com.elvevel.vtreader.core.util.ReadEncryptedHtmlTask
import com.elvevel.vtreader.core.util.ReadHtmlTaskCallback

import java.util.regex.Pattern

import org.readium.r2_streamer.model.publication.link.Link

import timber.log.Timber

/**
 * One object acts as the JavaScript bridge and as the listener for the web view, the pager and the
 * image viewer. view is force-unwrapped by every findViewById below, so a null view throws during
 * construction.
 */
class ContentViewManager(fragment: Fragment, view: View?, private val activity: Activity, private val listener: ContentViewManagerListener?, private val isEncrypted: Boolean = false) : MainBridge, PagerBridge, HighlightBridge, WebViewBridge, ContentWebViewListener, ContentPagerListener, PageFragmentCallback, ReaderImageViewerListener {

    /**
     * Assigned in init and read by onJsAlert, which checks whether the fragment is visible and
     * reads a pattern string from its resources.
     */
    var fragment: Fragment
    private val contentWebView: ContentWebView = view!!.findViewById(R.id.contentWebView)
    private val contentPager: ContentPager = view!!.findViewById(R.id.contentPager)
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds this
     * manager. Bridge callbacks and background threads use it to hand view work back to that
     * thread.
     */
    private val handler: Handler = Handler()
    var highlightId: String? = null
    /**
     * Sub-page index kept across loads. It is set by loadPage, scrollHorizontally and
     * updatePageNo, and read by finishPageModification to restore the reading position.
     */
    var pageNo = 0
    /**
     * Last highlight string obtained from the listener or returned by storeHighlight; an empty
     * string means no highlights are known.
     */
    private var rangy: String = ""
    val canvas: VibeCanvas = view!!.findViewById(R.id.readerCanvas)
    /**
     * Both views are nullable lookups, but initReaderImageView force-unwraps imageViewer, so the
     * layout must contain it.
     */
    private val imageViewer: WebView? = view!!.findViewById(R.id.readerImageViewer)
    private val close: ImageView? = view!!.findViewById(R.id.closeImageViewer)

    override fun isPagerScrolling(): Boolean {
        return contentPager.isPagerScrolling()
    }

    /**
     * Returns the pager's current item, or 0 when no pager value is read.
     */
    override fun getPageNumber(): Int {
        var pageNo = 0
        if (contentPager != null) {
            pageNo = contentPager.currentItem
        } else{
            Timber.v("Current Page Number is null!")
        }

        return pageNo
    }

    /**
     * Collapses the menu and flips the slider to the opposite of the listener's reported state,
     * treating an unknown state as hidden.
     */
    override fun onSingleTap() {
        Timber.d("on Single Tap")
        listener?.collapseMainMenu()
        listener?.showPageSlider(!(listener?.isPageSliderShowing() ?: false))
    }

    override fun onDoubleTap() {
        Timber.d("on Double Tap")
    }

    /**
     * Listeners are registered before the web view is configured and given its bridges, so
     * callbacks from the first page load reach this object.
     */
    init {
        this.fragment = fragment
        contentWebView.setImageViewerListener(this)
        contentWebView.setListener(this)
        contentPager.setListener(this)
        initCanvas()
        initWebView()
        initReaderImageView()
    }

    override fun reload() {
        contentWebView.reload()
    }

    /**
     * Variant used when settings must be applied. After the HTML loads, updateFont runs
     * setFontSettings in the page and passes along goToPageState and highlightId. The page script
     * is then expected to call finishPageModification, which restores the position.
     */
    fun loadPage(spine: Link?, book: VTBook?, pageSettings: PageSettings, highlightId: String?, goToPageState: Int, withLoading:Boolean, pageNo: Int) {
        if(spine != null) {
            this.pageNo = pageNo

            if (withLoading){
                displayLoading(true)
            }

            // Directory part of the href, for example "OEBPS/Text/ch1.xhtml" gives "OEBPS/Text"
            // and "ch1.xhtml" gives an empty string.
            val startingPointIndex = if(spine.href.contains("/")) spine.href?.substring(0, spine.href.lastIndexOf('/')).toString() else ""
            Timber.d(spine.href)
            Timber.d("Spine TypeLink 1111 "+spine.typeLink)

            // Each call installs a fresh client, so onPageFinished uses this call's settings and
            // state rather than those of an earlier load.
            contentWebView.setWebViewClient(object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Deferred through handler so font work runs after the callback returns. The
                    // !! calls mean fontType, fontSize, fontColor and pageTheme must all be set,
                    // or the posted block throws.
                    handler.post {
                        updateFont(pageSettings.fontType!!, pageSettings.fontSize!!,
                                pageSettings.fontColor!!, goToPageState, highlightId, pageSettings.pageTheme!!)
                    }
                }

                // Every link navigation inside the chapter is cancelled by returning true, and its
                // URL is handed to the listener as a chapter href.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    Timber.d("GO TO CHAPTER ---> + $url")
                    if (url != null) {
                        listener?.getChapterHref(url.toString())
                    }
                    return true
                }
            })

            Timber.d("path: "+startingPointIndex)
            Timber.d("spine href: "+spine.href)

            // The task gets the encryption flag, the DRM crypto object (null when VTDrm has no
            // instance) and the href, and reports the HTML text or a failure through the callback.
            val task = ReadEncryptedHtmlTask(
                    isEncrypted, VTDrm.getInstance()?.crypto, spine.href!!,
                    object : ReadHtmlTaskCallback {
                        override fun onSuccess(htmlString: String) {
                            Timber.d("onSuccess ----> http://127.0.0.1:" + BuildConfig.PORT_NUMBER + "/" + book?.filename + "/" + startingPointIndex + "/" + startingPointIndex + "/" + spine.href)
                            // Hardware layer from KitKat on, software layer below it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                contentWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                            else
                                contentWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                            contentWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                            // Using the chapter's directory as the base URL lets relative image
                            // and stylesheet paths in the HTML resolve against the chapter folder
                            // on the local server. A null result from HtmlUtil becomes an empty
                            // document.
                            contentWebView.loadDataWithBaseURL("http://127.0.0.1:" + BuildConfig.PORT_NUMBER
                                    + "/" + book?.filename + "/" + startingPointIndex + "/",
                                    HtmlUtil.getHtmlContent(activity, htmlString, pageSettings)
                                            ?: "", "application/xhtml+xml", "UTF-8", null)
                        }

                        override fun onFailed() {
                            Timber.e("Failing to load html file")
                        }
                    })
            // The task fetches from book filename plus the full href, not from the directory part.
            task.execute("http://127.0.0.1:" + BuildConfig.PORT_NUMBER + "/" + book?.filename + "/" + spine.href)
        }
    }

    /**
     * Variant used to jump straight to a known sub-page. It shows no loading indicator and applies
     * no font settings. Once the page finishes, it selects the page and reapplies stored
     * highlights.
     */
    fun loadPage(spine: Link?, page: Int, book: VTBook?, pageSettings: PageSettings) {
        if(spine != null) {

            contentWebView.setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Timber.d("Page Loading Finished!")

                    // pageNo is updated before goToSubPage so other code that reads it sees the
                    // new page.
                    pageNo = page
                    goToSubPage(page)
                    // getExistingRangy runs on a plain thread, and only a non-empty result is
                    // posted back to load into the page.
                    Thread(Runnable {
                        rangy = listener?.getExistingRangy() ?: ""
                        if ((rangy == null || rangy.isEmpty())) {
                            Timber.d("Rangy is empty!!!")
                        } else {
                            Timber.d("Rangy is Loaded!!! " + rangy)
                            val temp = rangy
                            handler.post {loadRangy(temp)}
                        }
                    }).start()

                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    Timber.d("GO TO CHAPTER ---> + $url")
                    if (url != null) {
                        listener?.getChapterHref(url.toString())
                    }
                    return true
                }
            })

            Timber.d(spine.href)
            Timber.d("Spine TypeLink 2222 " + spine.typeLink)

            // Same directory split as in the other loadPage, for example "a/b.xhtml" gives "a".
            val startingPointIndex = if (spine.href.contains("/")) spine.href?.substring(0, spine.href.lastIndexOf('/')).toString() else ""
            val task = ReadEncryptedHtmlTask(
                    isEncrypted, VTDrm.getInstance()?.crypto, spine.href!!,
                    object : ReadHtmlTaskCallback {
                        override fun onSuccess(htmlString: String) {
                            Timber.d("http://127.0.0.1:" + BuildConfig.PORT_NUMBER + "/" + book?.filename + "/" + startingPointIndex + "/" + startingPointIndex)
                            contentWebView.loadDataWithBaseURL("http://127.0.0.1:" + BuildConfig.PORT_NUMBER
                                    + "/" + book?.filename + "/" + startingPointIndex + "/" + startingPointIndex,
                                    HtmlUtil.getHtmlContent(activity, htmlString, pageSettings)
                                            ?: "", "application/xhtml+xml", "UTF-8", null)
                        }

                        override fun onFailed() {
                            Timber.e("Failing to load html file")
                        }
                    })
            task.execute("http://127.0.0.1:" + BuildConfig.PORT_NUMBER + "/" + book?.filename + "/" + spine.href)
        }
    }

    /**
     * INVISIBLE keeps the canvas's layout space, so showing it again causes no relayout.
     */
    fun showCanvas(show: Boolean){
        canvas.visibility = if(show) View.VISIBLE else View.INVISIBLE
    }


    /**
     * Unlike the second loadPage, this posts loadRangy even when the string is empty, so the page
     * script receives an empty highlight set.
     */
    fun loadHighlights() {
        Thread(Runnable {
            rangy = listener?.getExistingRangy() ?: ""
            if ((rangy == null || rangy.isEmpty())) {
                Timber.d("Rangy is empty!!!")
            } else {
                Timber.d("Rangy is Loaded!!! " + rangy)
            }

            val temp = rangy
            handler.post {loadRangy(temp)}

        }).start()
    }

    /**
     * The image source is HTML-escaped before it goes into the src attribute, so quotes in the
     * path cannot end the attribute. A null image becomes the text "null" through toString. The
     * table and table-cell styles centre the image both ways, and both the viewer and its close
     * button are then shown.
     */
    override fun getImageUrl(image: String?) {
        val style = "<html><head><style type='text/css'>" +
                "html,body {margin: 0;padding: 0;width: 100%;height: 100%;}" +
                "html {display: table;}" +
                "body {display: table-cell;vertical-align: middle;text-align: center;}" +
                "img {border-style:solid;border-width:5px;}" +
                "</style></head><body><img src=\"" + TextUtils.htmlEncode(image.toString()) + "\"></body></html>"

        imageViewer?.loadDataWithBaseURL(null, style, "text/html", "utf-8", null)
        imageViewer?.visibility = View.VISIBLE
        close?.visibility = View.VISIBLE
    }

    /**
     * Counts the pager's child views, not the content page total that getTotalPagesOfContent
     * reports.
     */
    override fun getSubPageCount(): Int {
        return contentPager.childCount
    }

    override fun setSelectionRect(left: Int, top: Int, right: Int, bottom: Int) {
        TODO("not implemented")
    }

    /**
     * Lets gestures that land on the web view turn pages in the pager.
     */
    override fun dispatchPagerTouchEvent(event: MotionEvent?) {
        contentPager?.dispatchTouchEvent(event)
    }

    /**
     * Scrolls the web view to the page, then collapses the menu and hides loading, since this path
     * is taken after a page change.
     */
    override fun scrollHorizontally(page: Int, scrollX: Int) {
        if(contentWebView != null){
            contentWebView.scrollHorizontally(page, scrollX)
        }
        this.collapseMainMenu()
        this.displayLoading(false)
    }

    /**
     * Logs the previous pageNo before storing the new page.
     */
    override fun scrollHorizontally(page: Int) {
        if(contentWebView != null){
            contentWebView.scrollHorizontally(page)
        }
        Timber.tag("ROMMER").d("page No is $pageNo")
        pageNo = page
        this.displayLoading(false)
    }

    override fun checkBookmark(page: Int) {
        listener?.checkBookmark(page)
    }

    override fun checkDrawing(page: Int) {
        Timber.d("New Check Drawing")
        listener?.checkDrawing(page)
    }

    /**
     * Same value as getPageNumber, the pager's current item.
     */
    override fun getCurrentSubPage(): Int {
        return getPageNumber()
    }

    /**
     * The pager's Boolean result is passed through unchanged, as it is for goToNextSubPage below.
     */
    override fun goToPreviousSubPage(): Boolean {
        return contentPager.previousPage()
    }

    override fun goToNextSubPage(): Boolean {
        return contentPager.nextPage()
    }

    /**
     * A page of -1 means the last page. For example, with 5 content pages the pager moves to item
     * 4 and the listener gets (5, 4). Any other value is used as given, and the listener is told
     * the same index.
     */
    override fun goToSubPage(page: Int) {
        Timber.d("Go To Sub Page: "+page)
        Timber.d("Total Pages of Content: "+contentPager.getTotalPagesOfContent())
        if(page != -1){
            contentPager.currentItem = page
            listener?.updatePageNumber(contentPager.getTotalPagesOfContent(), page)
        } else {
            Timber.d("Go To Sub Page: "+(contentPager.getTotalPagesOfContent()-1))
            contentPager.currentItem = contentPager.getTotalPagesOfContent()-1
            listener?.updatePageNumber(contentPager.getTotalPagesOfContent(), contentPager.getTotalPagesOfContent()-1)
        }
    }

    override fun showPageSlider(show: Boolean) {
        listener?.showPageSlider(show)
    }

    /**
     * Delegates to the listener and is null when there is none.
     */
    override fun getViewportRect(u: DisplayUnit): Rect? {
        return listener?.getViewportRect(u)
    }

    /**
     * A new selection calls ssReader.highlightSelection, guarded by a typeof check so a page
     * without ssReader does nothing. An existing highlight calls setHighlightStyle instead. Both
     * pass the CSS class that classForStyle returns.
     */
    override fun highlight(style: HighlightStyle, isAlreadyCreated: Boolean) {
        val webView = contentWebView
        val script: String = if (!isAlreadyCreated) {
            String.format("javascript:if(typeof ssReader !== \"undefined\"){ssReader.highlightSelection('%s');}",
                    HighlightStyle.classForStyle(style))
        } else {
            String.format("javascript:setHighlightStyle('%s')", HighlightStyle.classForStyle(style))
        }
        webView.loadUrl(script)
    }

    /**
     * The highlight string is placed between single quotes in the script exactly as given.
     */
    fun loadRangy(rangy: String) {
        Timber.d("load rangy -> "+rangy)
        val webView = contentWebView
        val script = String.format(
                "javascript:if(typeof ssReader !== \"undefined\"){ssReader.setHighlights('%s');}",
                rangy)
        webView.loadUrl(script)
    }

    /**
     * Runs the page's scrollToElementById with the id placed between single quotes.
     */
    fun scrollToSubtopic(subtopicId: String) {
        Timber.d("scroll to Subtopic -> "+subtopicId)
        val webView = contentWebView
        val script = String.format("javascript:scrollToElementById('%s')", subtopicId)
        webView.loadUrl(script)
    }

    /**
     * Runs goToHighlight in the page for the given highlight string.
     */
    fun goToRangy(rangy: String) {
        Timber.d("go to Rangy")
        val webView = contentWebView
        val script = String.format("javascript:goToHighlight('%s')", rangy)
        webView.loadUrl(script)
    }

    /**
     * Builds every argument for the page's setFontSettings. It picks the font's CSS class, the
     * colour and the size and margin for the screen's size bucket and physical diagonal, then runs
     * the script. A font that is not listed leaves fontClass empty.
     */
    fun updateFont(font: FontType, size: Int, color: FontColor, goToPageState: Int, highlightId: String?, nightMode: PageTheme) {
        var fontClass = ""
        when (font) {
            FontType.CHARTER ->       fontClass = "charter"
            FontType.GEORGIA ->       fontClass = "georgia"
            FontType.IOWAN ->         fontClass = "iowan"
            FontType.PALATINO ->      fontClass = "palatino"
            FontType.SF ->            fontClass = "sanfrans"
            FontType.NY ->            fontClass = "newyork"
            FontType.SERAVEK ->       fontClass = "seravek"
            FontType.SERIF ->         fontClass = "droidserif"
            FontType.SAN_SERIF ->     fontClass = "opensans"
            FontType.TNF, FontType.HELVETICA ->          fontClass = "times"
            FontType.ATHELAS ->         fontClass = "athelas"
            else -> {}
        }

        // Black is the starting value, and any colour not listed keeps it.
        var selectedFontColor = "#000000"

        when (color) {
            FontColor.BLACK ->      selectedFontColor = "#000000"
            FontColor.BLUE ->       selectedFontColor = "#0000FF"
            FontColor.GREEN ->      selectedFontColor = "#008000"
            FontColor.PINK ->       selectedFontColor = "#FFC0CB"
            FontColor.YELLOW ->     selectedFontColor = "#FFFF00"
        }

        // Only black is swapped to white in night mode; a blue, green, pink or yellow colour stays
        // as chosen.
        if(nightMode == PageTheme.NIGHT){
            if(selectedFontColor == "#000000")
                selectedFontColor = "#FFFFFF"
        }

        // Diagonal in whole inches from pixels and density. For example, 1600×2560 pixels at
        // density 2.0 gives 5 and 8 inches, and sqrt(25+64)=9.43 truncates to 9.
        val dm = contentWebView.resources.displayMetrics
        val x = Math.pow(dm.widthPixels / (dm.density * 160).toDouble(), 2.0)
        val y = Math.pow(dm.heightPixels / (dm.density * 160).toDouble(), 2.0)
        val screenInches = Math.sqrt(x + y).toInt() // inches

        // Defaults used when the size bucket matches none of the branches below. fixedFontSize is
        // never changed and is always sent as 20.
        var rightMargin = 1
        var fixedFontSize = 20
        var additionalFontSize = 6
        var screenSize = "NORMAL"

        // The screenLayout size bucket sets the extra font size and right margin: LARGE adds 8
        // with margin 50, NORMAL adds 3 with margin 0, and SMALL adds 1 with margin 0.
        if ((contentWebView.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
            Log.d("LSAURO", "setFontSize - LARGE")
            additionalFontSize = 8
            rightMargin = 50
            screenSize = "LARGE"
        }else if ((contentWebView.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
            Log.d("LSAURO", "setFontSize - NORMAL")
            additionalFontSize = 3
            rightMargin = 0
        }else if ((contentWebView.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL){
            Log.d("LSAURO", "setFontSize - SMALL")
            additionalFontSize = 1
            rightMargin = 0
            screenSize = "SMALL"
        }else if ((contentWebView.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
            Log.d("LSAURO", "setFontSize - XLARGE")
            // XLARGE screens are split by diagonal inches: 6–7 inches add 20, 8 to 10 inches add
            // 30 and any other value adds 20, always with margin 10. The 9-inch screen from the
            // example above therefore adds 30.
            when (screenInches) {
                in 6..7 -> {
                    Log.d("LSAURO", "setFontSize - XLARGE 14")
                    additionalFontSize = 20
                    rightMargin = 10
                }
                8 -> {
                    Log.d("LSAURO", "setFontSize - XLARGE 18")
                    additionalFontSize = 30
                    rightMargin = 10
                }
                9 -> {
                    Log.d("LSAURO", "setFontSize - XLARGE 20")
                    additionalFontSize = 30
                    rightMargin = 10
                }
                10 -> {
                    Log.d("LSAURO", "setFontSize - XLARGE 22")
                    additionalFontSize = 30
                    rightMargin = 10
                }
                else -> {
                    Log.d("LSAURO", "setFontSize - XLARGE else")
                    additionalFontSize = 20
                    rightMargin = 10
                }
            }

            screenSize = "XLARGE"
        }else{
            Log.d("LSAURO", "setFontSize - UNDEFINED")
        }

        // Sent as 1 or 0 rather than a Boolean, and any orientation other than landscape counts as
        // portrait.
        var isPortrait = 1

        if(contentWebView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            isPortrait = 0
        }

        // For example, a chosen size of 16 on a LARGE screen is sent as 24.
        val adjustedFontSize = size + additionalFontSize

        Log.d("LSAURO", "FONT SIZE: --> "+size)
        Log.d("LSAURO", "ADJUSTMENT: --> "+additionalFontSize)
        Log.d("LSAURO", "Current FONT CLASS: --> "+fontClass)
        Log.d("LSAURO", "Current FONT SIZE: --> "+adjustedFontSize)
        Log.d("LSAURO", "Current FIXED FONT SIZE: --> "+fixedFontSize)
        Log.d("LSAURO", "Current MARGIN RIGHT: --> "+rightMargin)
        Log.d("LSAURO", "Current SCREEN INCHES: --> "+screenInches)
        Log.d("LSAURO", "Current SCREEN SIZE: --> "+screenSize)
        Log.d("LSAURO", "Current IS PORTRAIT: --> "+isPortrait)
        Log.d("LSAURO", "Current FONT COLOR: --> "+selectedFontColor)

        val SDK_INT = Build.VERSION.SDK_INT

        // A null highlight id is sent as an empty string, so the script receives no literal
        // "null".
        val highlightExist: String = if(highlightId == null) ""
                                else highlightId

        // KitKat and later use evaluateJavascript, and older versions run the same ten
        // %s-formatted arguments as a javascript: URL.
        if(SDK_INT >= Build.VERSION_CODES.KITKAT){
            Log.d("LSAURO", "KITKAT TO LATEST VERSION")
            val script = String.format("setFontSettings('%s','%s','%s','%s','%s','%s','%s','%s','%s', '%s');",
                    fontClass, adjustedFontSize, fixedFontSize, rightMargin, screenInches,
                    screenSize, isPortrait, selectedFontColor, goToPageState, highlightExist)
            contentWebView.evaluateJavascript(script, null)
        }else{
            Log.d("LSAURO", "BELOW TO KITKAT VERSION")
            val webView = contentWebView
            val script = String.format("javascript:setFontSettings('%s','%s','%s','%s','%s','%s','%s','%s','%s', '%s');",
                    fontClass, adjustedFontSize, fixedFontSize, rightMargin, screenInches,
                    screenSize, isPortrait, selectedFontColor, goToPageState, highlightExist)
            webView.loadUrl(script)
        }



    }

    /**
     * Posted so it can be called from any thread. A drawing is loaded from its file path with the
     * canvas on top, and otherwise the paths are cleared and the canvas redrawn.
     */
    fun updateCanvas(show: Boolean, drawing: VTDrawing?){
        handler.post {
            if (show && drawing != null) {
                Timber.d("Show Drawing")
                canvas.setZOrderOnTop(true)
                canvas.loadPaths(drawing, drawing.filePath)
            } else {
                Timber.d("Hide Drawing")
                canvas.clearPaths()
                canvas.invalidate()
            }
        }
    }

    /**
     * Asks the listener whether the pager's current item has a drawing.
     */
    fun checkInitialDrawing(){
        checkDrawing(contentPager.currentItem)
    }

    fun getTotalPages(): Int{
        return contentPager.getTotalPagesOfContent()
    }

    fun getCurrentPage(): Int{
        return contentPager.currentItem
    }

    override fun collapseMainMenu() {
        listener?.collapseMainMenu()
    }

    override fun updateChapterText(chapterName: String?) {
        listener?.updateChapterText(chapterName)
    }

    override fun updatePageNumber(totalPages: Int, currentPage: Int) {
        listener?.updatePageNumber(totalPages, currentPage)
    }

    override fun showChapterAndPageNumber(show: Boolean) {
        listener?.showChapterAndPageNumber(show)
    }

    /**
     * Same forwarding as updatePageNumber.
     */
    override fun updatePages(total: Int, current: Int) {
        listener?.updatePageNumber(total, current)
    }

    override fun isPageSliderShowing(): Boolean {
        return listener?.isPageSliderShowing() ?: false
    }

    override fun displayLoading(show: Boolean) {
        listener?.displayLoading(show)
    }

    /**
     * Only records the index; the pager is not moved.
     */
    override fun updatePageNo(pageNo: Int) {
        this.pageNo = pageNo
    }

    @JavascriptInterface
    override fun logMessage(message: String?) {
        Timber.v("[bridge msg] $message")
    }

    @JavascriptInterface
    override fun logError(message: String?) {
        Timber.e("[bridge error] $message")
    }

    /**
     * Called directly on the bridge thread; it does not go through handler.
     */
    @JavascriptInterface
    override fun hideLoading() {
        displayLoading(false)
    }

    /**
     * The page script reports how many pages the chapter laid out into, and the pager is sized to
     * that count.
     */
    @JavascriptInterface
    override fun setContentTotalPages(totalPages: Int) {
        contentPager?.setContents(totalPages)
    }

    /**
     * The listener merges the new highlight string with the current one and returns the string to
     * keep. With no listener, the stored state resets to empty.
     */
    @JavascriptInterface
    override fun onReceiveHighlights(newRangy: String) {
        Timber.d("onReceiveHighlights: " + newRangy)

        rangy = listener?.storeHighlight(newRangy, rangy) ?: ""
    }

    @JavascriptInterface
    override fun onTextSelectionItemClicked(i: Int, selectedText: String) {
        contentWebView.onTextSelectionItemClicked(i, selectedText)
    }

    @JavascriptInterface
    override fun dismissPopupWindow(): Boolean {
        return contentWebView.dismissPopupWindow()
    }

    @JavascriptInterface
    override fun showNoteDialog(highlightId: String?) {
        Timber.d("showNoteDialog")
        listener?.showNoteDialog(highlightId)
    }

    @JavascriptInterface
    override fun deleteHighlight(highlightId: String?) {
        Timber.d("deleteHighlight")
    }

    override fun defineWord(word: String?) {
        Timber.d("Define Word: $word")
        listener?.defineWord(word)
    }

    /**
     * The page change and reveal run on the UI thread. resetHighlightId is called at once on the
     * bridge thread, so it may run before the posted block.
     */
    @JavascriptInterface
    override fun setSubPage(pageIndex: Int) {
        activity.runOnUiThread { goToSubPage(pageIndex)
            contentWebView.visibility = View.VISIBLE}
        listener?.resetHighlightId()
    }

    /**
     * Width, height and page width are read straight from the calling bridge thread. The page
     * width is stored on ContentWebView as jsWidth.
     */
    @JavascriptInterface
    override fun getWebViewWidth(): Int {
        return contentWebView.width
    }

    @JavascriptInterface
    override fun getWebViewHeight(): Int {
        return contentWebView.height
    }

    @JavascriptInterface
    override fun getPageWidth(): Int {
        return contentWebView.jsWidth
    }

    @JavascriptInterface
    override fun setPageWidth(width: Int) {
        contentWebView.jsWidth = width
    }

    /**
     * Called by the page script after setFontSettings finishes. It refreshes the highlight string
     * from the listener, then decides where to land. A non-empty subtopic id scrolls to that
     * element. Otherwise goToPageState "-1" goes to the last page and any other number returns to
     * the saved pageNo. When highlights exist, they are loaded first, and a non-empty highlightId
     * jumps to that highlight instead. goToPageState must parse as an Int, or toInt throws.
     */
    @JavascriptInterface
    override fun finishPageModification(goToPageState: String, highlightId: String) {
        Timber.d("Page Loading Finished! pageNo: "+pageNo)

        rangy = listener?.getExistingRangy() ?: ""

        Timber.d("rangy: "+rangy+", highlightId: "+highlightId)

        if ((rangy == null || rangy.isEmpty())) {
            Timber.d("Rangy is empty!!! subtopic id "+listener?.getSubtopicId())
            if(listener?.getSubtopicId() != ""){
                handler.post{scrollToSubtopic(listener?.getSubtopicId()!!)}
            } else {
                handler.post{
                    goToSubPage(if(goToPageState.toInt()!= -1) pageNo else -1)
                    contentWebView.visibility = View.VISIBLE
                    hideLoading()
                }
            }
        } else {
            Timber.d("Rangy is Loaded!!! " + rangy)
            val temp = rangy
            // Nested posts here run only after this block finishes, so the highlights are in the
            // page before the scroll or the page change happens.
            handler.post{loadRangy(temp)
                if(highlightId.isNotEmpty())
                    goToRangy(highlightId)
                else{
                    Timber.d("Rangy is empty!!! subtopic id "+listener?.getSubtopicId())
                    if(listener?.getSubtopicId() != ""){
                        handler.post{scrollToSubtopic(listener?.getSubtopicId()!!)}
                    } else {
                        handler.post{
                            goToSubPage(if(goToPageState.toInt()!= -1) pageNo else -1)
                            contentWebView.visibility = View.VISIBLE
                            hideLoading()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reveals the web view and hides loading, posted because the bridge thread cannot touch views.
     */
    @JavascriptInterface
    override fun finishLoading() {
        handler.post{
            contentWebView.visibility = View.VISIBLE
            hideLoading()
        }
    }

    /**
     * Zoom controls, overview mode and a wide viewport let a large image fit and be zoomed.
     * Closing loads an empty document to drop the image, then hides the viewer and the button.
     */
    private fun initReaderImageView(){
        imageViewer!!.settings.setSupportZoom(true)
        imageViewer!!.settings.builtInZoomControls = true
        imageViewer!!.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET)
        imageViewer!!.settings.loadWithOverviewMode = true
        imageViewer!!.settings.useWideViewPort = true
        imageViewer!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        close?.setOnClickListener {
            imageViewer!!.loadDataWithBaseURL(null, "<html></html>", "text/html", "utf-8", null)
            imageViewer!!.visibility = View.GONE
            close!!.visibility = View.GONE
        }
    }

    /**
     * Keeps the drawing surface above the web view content.
     */
    private fun initCanvas(){
        canvas.setZOrderOnTop(true)
    }

    /**
     * The same object is registered under four names, so the page script can reach any bridge
     * method through any of them. JavaScript and DOM storage are turned on, which the page script
     * needs.
     */
    private fun initWebView(){
        contentWebView.settings.setJavaScriptEnabled(true)
        contentWebView.settings.allowFileAccess = true
        contentWebView.settings.allowFileAccessFromFileURLs = true
        contentWebView.settings.allowContentAccess = true
        contentWebView.setHorizontalScrollBarEnabled(false)
        contentWebView.setVerticalScrollBarEnabled(false)
        contentWebView.setScrollContainer(false)
        contentWebView.addJavascriptInterface(this, "MainBridge")
        contentWebView.addJavascriptInterface(this, "PagerBridge")
        contentWebView.addJavascriptInterface(this, "HighlightBridge")
        contentWebView.addJavascriptInterface(this, "WebViewBridge")
        contentWebView.settings?.domStorageEnabled = true
        contentWebView.settings?.setAppCacheEnabled(false)
        contentWebView.settings?.loadsImagesAutomatically = true
        contentWebView.getSettings()?.setAllowFileAccessFromFileURLs(true)
        contentWebView.getSettings()?.setDefaultTextEncodingName("utf-8")
        // Alerts are never shown as dialogs: each is confirmed and the method returns true, so the
        // page script continues at once. The message is checked against patterns only while the
        // fragment is visible, and the result is only logged.
        contentWebView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                Timber.d("message: " + message)
                Timber.d("result: " + result)
                if (fragment.isVisible) {
                    // Matches digit groups and a word, each followed by a dollar sign, for example
                    // "3$10$2$abc$".
                    val rangyPattern = Pattern.compile("\\d+\\$\\d+\\$\\d+\\$\\w+\\$")
                    val rangyMatcher = rangyPattern.matcher(message)
                    if (rangyMatcher.matches()) {
                        Timber.d("Rangy Delete Pattern matches! " + message)
                    } else {
                        // The fallback pattern comes from string resources, so a matching rule can
                        // change without code changes.
                        val pattern = Pattern.compile(fragment.getString(R.string.pattern))
                        val matcher = pattern.matcher(message)

                        if (matcher.matches()) {
                            Timber.d("Pattern matches! " + message)
                        } else {
                            Timber.d("Pattern doesn't match! " + message)
                        }
                    }
                }
                result?.confirm()
                return true
            }
        }
    }

}
