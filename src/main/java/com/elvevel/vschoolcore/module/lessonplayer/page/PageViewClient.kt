/*
 * onPageFinished runs three injections in a fixed order, then hands on to the base class. Each
 * injection reads one asset whole into memory, Base64-encodes it and has the WebView run a script
 * that creates a tag of the given type in the head holding the decoded text. The WebView given to
 * the constructor, not the view argument, is the one scripted.
 */
package com.elvevel.vschoolcore.module.lessonplayer.page

import android.content.Context
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

/**
 * Client of a WebView that loads a lesson page saved on the device (an article, or a lesson's or section's
 * description or objectives) from a file:/// url. Such a page doesn't carry the css, jquery and jqmath tags that
 * inline HTML gets, so once it has loaded, the bundled stylesheet, jQuery and jqmath are read from the assets and
 * appended to its head.
 */
class PageViewClient(private val webView: WebView?, private val context: Context?) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        // jQuery goes in before jqmath, which builds on it. Each asset is read on its own, so a failure on one does
        // not stop the next.
        inject("style", "text/css", "style.css")
        inject("script", "text/javascript", "jquery-1.4.3.min.js")
        inject("script", "text/javascript", "jqmath-etc-0.4.5.min.js")
        super.onPageFinished(view, url)
    }

    private fun inject(tag: String, type: String, asset: String) {
        try {
            // Nothing is injected without a context; a missing asset makes open throw, which the
            // catch below logs.
            val buffer = context?.assets?.open(asset)?.use { it.readBytes() } ?: return
            // NO_WRAP keeps the Base64 text on one line inside the single-quoted JavaScript literal; window.atob
            // decodes it in the page, and a javascript: url runs in the page already loaded.
            val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
            webView?.loadUrl(
                "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);" +
                        "var element = document.createElement('$tag');element.type = '$type';" +
                        "element.innerHTML = window.atob('$encoded');parent.appendChild(element)})()"
            )
        } catch (e: Exception) {
            // Logged and not rethrown, so the page stays as loaded and the later assets are still
            // tried.
            Timber.e(e, "Cannot inject $asset")
        }
    }
}
