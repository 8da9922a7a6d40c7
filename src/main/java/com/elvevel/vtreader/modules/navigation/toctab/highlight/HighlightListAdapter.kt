package com.elvevel.vtreader.modules.navigation.toctab.highlight

import android.view.View
import android.widget.TextView
import com.elvevel.vtreader.R

// coloring
internal fun setHighlightColor(colorId: Int, textView: TextView, parent: View) {
  // colorId is a color resource id, not a color value.
  textView.setBackgroundColor(parent.context.resources.getColor(colorId))
  textView.setTextColor(parent.context.resources.getColor(R.color.black))
  // Clears any underline left by setUnderline, so each style fully replaces the other.
  textView.paint.isUnderlineText = false
}

/**
 * Sets the same three properties as setHighlightColor (background, text color, underline), so
 * switching styles never leaves stale state.
 */
internal fun setUnderline(textView: TextView, parent: View) {
  textView.setBackgroundColor(parent.context.resources.getColor(R.color.transparent))
  textView.setTextColor(parent.context.resources.getColor(R.color.red_600))
  textView.paint.isUnderlineText = true
}
