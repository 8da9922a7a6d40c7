/*
 * Styles a highlight row's text either with a colored background and plain black text, or with a
 * transparent background and red underlined text.
 */
@file:JvmName("HighlightListAdapterKt")

package com.elvevel.vtreader.modules.navigation.school.highlight

import android.view.View
import android.widget.TextView
import com.elvevel.vtreader.R

internal fun setHighlightColor(colorId: Int, textView: TextView, parent: View) {
    textView.setBackgroundColor(parent.context.resources.getColor(colorId))
    textView.setTextColor(parent.context.resources.getColor(R.color.black))
    textView.paint.isUnderlineText = false
}

/**
 * Each helper sets all three properties, so a reused row that switches style keeps nothing of the
 * old one.
 */
internal fun setUnderline(textView: TextView, parent: View) {
    textView.setBackgroundColor(parent.context.resources.getColor(R.color.transparent))
    textView.setTextColor(parent.context.resources.getColor(R.color.red_600))
    textView.paint.isUnderlineText = true
}
