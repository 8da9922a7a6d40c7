/*
 * Two stateless helpers. Both are @JvmStatic, so Java code calls UiUtil.copyToClipboard or
 * UiUtil.share directly instead of going through INSTANCE.
 */
package com.elvevel.vtreader.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

/**
 * Copying and sharing a piece of the book's text, for the selection menu and the highlight lists.
 */
object UiUtil {

    /**
     * Puts the text on the clipboard as plain text.
     */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "copy" is only the clip's label; the clip's content is the text.
        clipboard.setPrimaryClip(ClipData.newPlainText("copy", text))
    }

    /**
     * Opens the system chooser to send the text as plain text.
     */
    @JvmStatic
    fun share(context: Context, text: String) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        sendIntent.type = "text/plain"
        // A null title lets the chooser show its default heading.
        val chooser = Intent.createChooser(sendIntent, null)
        // Starting an activity from a non-Activity Context, such as an application Context, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is android.app.Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
