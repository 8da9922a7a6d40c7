/*
 * Prepares chapter HTML for rendering. It splices in bundled script tags, a viewport meta tag and
 * a stylesheet chosen by screen width before the closing head tag. It then marks the end of the
 * content and tags the html and body elements with font and theme class names taken from
 * PageSettings. The two HTML builders run the same sequence of steps and differ only in what they
 * log. charsetNameForUrl works on its own, reading the charset parameter from a connection's
 * Content-Type header.
 */
package com.elvevel.vtreader.core.util

import android.content.Context
import com.elvevel.vtreader.core.R
import com.elvevel.vtreader.core.model.FontType
import com.elvevel.vtreader.core.model.PageSettings
import com.elvevel.vtreader.core.model.PageTheme
import java.net.URLConnection
import java.util.Locale
import timber.log.Timber

class HtmlUtil: ReaderManagerListener {

    companion object {

        /**
         * Returns the value of the first Content-Type segment that starts with charset=, matched
         * case-insensitively but returned in its original case. For "text/html;
         * Charset=ISO-8859-1" the second segment trims to "Charset=ISO-8859-1", and substring(8)
         * drops the eight prefix characters to give "ISO-8859-1".
         */
        @JvmStatic
        fun charsetNameForUrl(urlConnection: URLConnection): String? {
            var charsetName: String? = null
            val contentType = urlConnection.contentType
            val m = contentType.split(";").toTypedArray()

            if (m.isEmpty()) {
                return null
            }

            for (s in m) {
                if (s.trim().lowercase(Locale.getDefault()).startsWith("charset=")) {
                    charsetName = s.trim().substring(8)
                    break
                }
            }

            // Fall back to UTF-8 when no charset is given
            if (charsetName == null || charsetName.isEmpty()) {
                charsetName = "UTF-8"
            }

            return charsetName
        }

        /**
         * Returns htmlContent with assets and classes injected, or null when htmlContent is null.
         * Context must be non-null, because the first step dereferences it with !!.
         */
        fun getHtmlContent(context: Context?, htmlContent: String?, pageSettings: PageSettings): String? {
            val displayMetrics = context!!.resources.displayMetrics
            val width = displayMetrics.widthPixels
            // The width in density-independent pixels picks the stylesheet. For example, 1080 px
            // at density 3.0 is 360 dp and loads Style.css, while 1600 px at density 2.0 is 800 dp
            // and loads style_tablet.css.
            val dpWidth = width / displayMetrics.density

            Timber.d("width: $dpWidth")
            Timber.d("htmlContent: $htmlContent")

            val cssStyleFormatted =
                if (dpWidth <= 480f)
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/Style.css\" />"
                else
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/style_tablet.css\" />"

            // Each asset path is formatted into the js_tag string resource. The tags are appended
            // in this order so they load in this sequence, which places rangy-core ahead of the
            // rangy modules that build on it.
            var toInject = String.format(context.getString(R.string.js_tag), "file:///android_asset/js/jsface.min.js") + "\n"
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/jquery-3.1.1.min.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/rangy-core.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/rangy-highlighter.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/rangy-classapplier.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/rangy-serializer.js") + "\n")
            toInject += String.format(context.getString(R.string.js_tag), "file:///android_asset/js/bridge.js")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/rangefix.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/readium-cfi.umd.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/jpntext.js") + "\n")
            toInject += (
                    "<meta name=\"viewport\" content=\"width=device-width, " +
                            "initial-scale=1.0, " +
                            "maximum-scale=1.0, user-scalable=0\"/>"
                    )

            // The block ends with its own </head> because the next step replaces the page's
            // closing head tag with it. The scripts, viewport tag and stylesheet therefore land at
            // the very end of the head.
            toInject = "\n$toInject\n$cssStyleFormatted\n</head>"
            Timber.d("toInject: $toInject")

            // String.replace swaps every occurrence. Content without </head> receives nothing, and
            // content with several gets the block once per occurrence.
            var editedHTMLContent = htmlContent?.replace("</head>", toInject)
            // An empty span with id VTPageEnd is placed just before </body> as a marker element
            // after the last content.
            editedHTMLContent = editedHTMLContent?.replace("</body>", "<span id=\"VTPageEnd\"></span></body>")

            // Maps the font setting to a CSS class name. HELVETICA and TNF share "times", and any
            // unlisted value yields an empty name.
            val fontSelection = when(pageSettings.fontType) {
                FontType.HELVETICA, FontType.TNF -> "times"
                FontType.SAN_SERIF -> "opensans"
                FontType.SERIF -> "droidserif"
                FontType.ATHELAS -> "athelas"
                FontType.CHARTER -> "charter"
                FontType.GEORGIA -> "georgia"
                FontType.IOWAN -> "iowan"
                FontType.PALATINO -> "palatino"
                FontType.SF -> "sanfrans"
                FontType.NY -> "newyork"
                FontType.SERAVEK -> "seravek"
                else -> ""
            }

            // Unlisted themes fall back to "default", so the theme class is never empty.
            val themeSelection = when(pageSettings.pageTheme) {
                PageTheme.DEFAULT -> "default"
                PageTheme.NIGHT -> "night"
                PageTheme.SEPIA -> "sepia"
                else -> "default"
            }

            // GEORGIA with SEPIA gives "georgia sepia". An unmapped font gives " default", with
            // only the theme class after the space.
            val classToHTML = "$fontSelection $themeSelection"

            if (editedHTMLContent != null) {
                // Inserts the class attribute right after every "<html" and "<body" substring. For
                // example, <html lang="en"> becomes <html class="georgia sepia" lang="en">.
                editedHTMLContent = editedHTMLContent.replace("<html", "<html class=\"$classToHTML\"")
                editedHTMLContent = editedHTMLContent.replace("<body", "<body class=\"$classToHTML\"")
            }

            Timber.d("editedHTMLContent ----> $editedHTMLContent")

            return editedHTMLContent
        }

        /**
         * Builds the same markup as getHtmlContent from the given text, but logs only the
         * resulting length rather than the whole HTML. It also returns null for null input and
         * requires a non-null context.
         */
        fun getDecryptedHtml(context: Context?, htmlContent: String?, pageSettings: PageSettings): String? {
            val displayMetrics = context!!.resources.displayMetrics

            val width = displayMetrics.widthPixels
            val dpWidth = width / displayMetrics.density

            Timber.d("width: $dpWidth")

            //loading css according to the screen width
            val cssStyleFormatted =
                if (dpWidth <= 480f)
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/Style.css\" />"
                else
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/style_tablet.css\" />"


            var toInject = String.format(context.getString(R.string.js_tag), "file:///android_asset/js/jsface.min.js") + "\n"
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/jquery-3.1.1.min.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/rangy-core.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/rangy-highlighter.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/rangy-classapplier.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/rangy-serializer.js") + "\n")
            toInject += String.format(context.getString(R.string.js_tag), "file:///android_asset/js/bridge.js")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/rangefix.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/js/readium-cfi.umd.js") + "\n")
            toInject += (String.format(context.getString(R.string.js_tag), "file:///android_asset/jpntext.js") + "\n")

            toInject += (
                    "<meta name=\"viewport\" content=\"width=device-width, " +
                            "initial-scale=1.0, " +
                            "maximum-scale=1.0, user-scalable=0\"/>"
                    )

            toInject = "\n$toInject\n$cssStyleFormatted\n</head>"
            Timber.d("toInject: $toInject")

            var editedHTMLContent = htmlContent?.replace("</head>", toInject)
            editedHTMLContent = editedHTMLContent?.replace("</body>", "<span id=\"VTPageEnd\"></span></body>")

            val fontSelection = when(pageSettings.fontType) {
                FontType.HELVETICA, FontType.TNF -> "times"
                FontType.SAN_SERIF -> "opensans"
                FontType.SERIF -> "droidserif"
                FontType.ATHELAS -> "athelas"
                FontType.CHARTER -> "charter"
                FontType.GEORGIA -> "georgia"
                FontType.IOWAN -> "iowan"
                FontType.PALATINO -> "palatino"
                FontType.SF -> "sanfrans"
                FontType.NY -> "newyork"
                FontType.SERAVEK -> "seravek"
                else -> ""
            }

            val themeSelection = when(pageSettings.pageTheme) {
                PageTheme.DEFAULT -> "default"
                PageTheme.NIGHT -> "night"
                PageTheme.SEPIA -> "sepia"
                else -> "default"
            }

            val classToHTML = "$fontSelection $themeSelection"

            if (editedHTMLContent != null) {
                editedHTMLContent = editedHTMLContent.replace("<html", "<html class=\"$classToHTML\"")
                editedHTMLContent = editedHTMLContent.replace("<body", "<body class=\"$classToHTML\"")
            }

            Timber.d("editedHTMLContent length ----> ${editedHTMLContent?.length}")

            return editedHTMLContent
        }
    }
}
