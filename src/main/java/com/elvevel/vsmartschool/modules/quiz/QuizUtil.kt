/*
 * Renders quiz HTML in a WebView: each method turns on overview mode, JavaScript, and file and
 * content access while blocking cross access from file URLs, disables caching, then loads three
 * string resources followed by the instruction against a base URL from resources and calls the
 * project's show extension on the view. Both methods apply identical settings and markup.
 */
package com.elvevel.vsmartschool.modules.quiz

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.show

class QuizUtil {
    companion object {
        fun displayQuestionString(instruction: String?, webView: WebView?, context: Context?) {
            webView?.settings?.loadWithOverviewMode = true
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.allowFileAccess = true
            webView?.settings?.allowFileAccessFromFileURLs = false
            webView?.settings?.allowUniversalAccessFromFileURLs = false
            webView?.settings?.allowContentAccess = true

            // LOAD_NO_CACHE makes the page load without using the WebView cache.
            webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            // Each nullable string joined here with + becomes the text "null" when absent, so a
            // null context or instruction still loads a page instead of failing; the three
            // resource strings always come before the instruction in the page.
            webView?.loadDataWithBaseURL(
                context?.getString(R.string.path),
                context?.getString(R.string.css_tag) +
                        context?.getString(R.string.jquery_tag) +
                        context?.getString(R.string.jqmath_tag) + instruction, "text/html",
                "UTF-8", null
            )

            webView?.show()
        }

        fun displayModifiedTFQuestionString(instruction: String?, webView: WebView?, context: Context?) {
            webView?.settings?.loadWithOverviewMode = true
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.allowFileAccess = true
            webView?.settings?.allowFileAccessFromFileURLs = false
            webView?.settings?.allowUniversalAccessFromFileURLs = false
            webView?.settings?.allowContentAccess = true

            webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE

            webView?.loadDataWithBaseURL(
                context?.getString(R.string.path),
                context?.getString(R.string.css_tag) +
                        context?.getString(R.string.jquery_tag) +
                        context?.getString(R.string.jqmath_tag) + instruction, "text/html",
                "UTF-8", null
            )

            webView?.show()
        }
    }
}
