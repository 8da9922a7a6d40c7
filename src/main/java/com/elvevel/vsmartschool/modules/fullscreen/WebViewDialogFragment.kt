/*
 * Shows one HTML fragment from the fragment arguments in a full-screen WebView dialog, with a
 * matching header title. onViewCreated reads six string arguments and configures the WebView
 * settings. It then checks four content arguments in a fixed order. The chosen branch sets the
 * header, adjusts the scroll bars (and zoom, for item content) and loads the HTML through
 * setLoadDataWithBaseURL. That helper prepends stylesheet and script tags from string resources.
 * If all four content arguments are empty, the header stays as laid out and nothing is loaded.
 */
package com.elvevel.vsmartschool.modules.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.DialogFragment
import com.elvevel.vsmartschool.R
import kotlinx.android.synthetic.main.dialog_webview.*

class WebViewDialogFragment : DialogFragment() {

    companion object {
        const val ARG_LESSON_DESCRIPTION = "ARG_LESSON_DESCRIPTION"
        const val ARG_OBJECTIVES = "ARG_OBJECTIVES"
        const val ARG_OUTLINE_TITLE_HEADER = "ARG_OUTLINE_TITLE_HEADER"
        const val ARG_OUTLINE_DESCRIPTION = "ARG_OUTLINE_DESCRIPTION"
        const val ARG_ITEM_CONTENT = "ARG_ITEM_CONTENT"
        const val ARG_ITEM_NAME = "ARG_ITEM_NAME"
        const val WEB_VIEW_DIALOG_FRAGMENT = "WEB_VIEW_DIALOG_FRAGMENT"
    }

    // Assigned in onViewCreated before any branch runs, so scrollZoom can dereference it.
    private var webSettings: WebSettings? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lessonDescription = arguments?.getString(ARG_LESSON_DESCRIPTION) ?: ""
        val objectives = arguments?.getString(ARG_OBJECTIVES) ?: ""
        val outlineTitleHeader = arguments?.getString(ARG_OUTLINE_TITLE_HEADER) ?: ""
        val outlineDescription = arguments?.getString(ARG_OUTLINE_DESCRIPTION) ?: ""
        val itemContent = arguments?.getString(ARG_ITEM_CONTENT) ?: ""
        // outlineTitleHeader and itemName only supply header text; they never decide which branch
        // runs.
        val itemName = arguments?.getString(ARG_ITEM_NAME) ?: ""

        webSettings = wbContent.settings
        // Zooms out so that the page width initially fits the view.
        webSettings?.loadWithOverviewMode = true
        webSettings?.javaScriptEnabled = true
        webSettings?.allowFileAccess = true
        // File access stays on, but scripts in file-scheme pages may not read other file URLs.
        webSettings?.allowFileAccessFromFileURLs = false
        // Scripts in file-scheme pages also may not read content from any other origin.
        webSettings?.allowUniversalAccessFromFileURLs = false
        webSettings?.allowContentAccess = true
        // Content is never served from the cache, so every load fetches it again.
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE

        // The first non-empty argument decides what is shown.
        when {
            // The order of these checks is the priority: description, then objectives, then
            // outline description, then item content.
            lessonDescription.isNotEmpty() -> {
                tvTitleHeader.text = resources.getString(R.string.description)
                scroll()
                setLoadDataWithBaseURL(lessonDescription)
            }
            objectives.isNotEmpty() -> {
                tvTitleHeader.text = resources.getString(R.string.objectives)
                scroll()
                setLoadDataWithBaseURL(objectives)
            }
            outlineDescription.isNotEmpty() -> {
                tvTitleHeader.text = outlineTitleHeader
                scroll()
                setLoadDataWithBaseURL(outlineDescription)
            }
            // Only item content gets zoom controls, through scrollZoom instead of scroll.
            itemContent.isNotEmpty() -> {
                tvTitleHeader.text = itemName
                scrollZoom()
                setLoadDataWithBaseURL(itemContent)
            }
        }

        ivBack.setOnClickListener {
            dismiss()
        }
    }

    // The base URL from R.string.path resolves relative references in the prepended tags and the
    // data. The content is loaded as UTF-8 HTML, with no history URL.
    private fun setLoadDataWithBaseURL(data: String) {
        wbContent.loadDataWithBaseURL(
            requireContext().getString(R.string.path),
            requireContext().getString(R.string.css_tag) + requireContext().getString(R.string.jquery_tag)
                    + requireContext().getString(R.string.jqmath_tag) + data, "text/html", "UTF-8",
            null
        )
        // Reloads the page that was just loaded from the data string.
        wbContent.reload()
    }

    private fun scroll() {
        // Draws the bars at the view's edge, over the content, without reserving padding;
        // disabling fading keeps them always visible.
        wbContent.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        wbContent.isScrollbarFadingEnabled = false
    }

    private fun scrollZoom() {
        // Turns on the WebView's built-in pinch-to-zoom controls for item content.
        webSettings!!.builtInZoomControls = true
        wbContent.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        wbContent.isScrollbarFadingEnabled = false
    }
}
