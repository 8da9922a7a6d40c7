/*
 * Supplies the adapter behind the highlight list, plus two helpers that style a row's text either
 * as a coloured highlight or as a red underline.
 */
package com.elvevel.vtreader.modules.navigation.toctab.highlight

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.modules.navigation.school.highlight.VTHighlightDiffCall

// coloring
internal fun setHighlightColor(colorId: Int, textView: TextView, parent: View) {
  // Both stylers set background, text colour and underline together, so a reused view never keeps
  // part of the other style.
  textView.setBackgroundColor(parent.context.resources.getColor(colorId))
  textView.setTextColor(parent.context.resources.getColor(R.color.black))
  textView.paint.isUnderlineText = false
}

internal fun setUnderline(textView: TextView, parent: View) {
  textView.setBackgroundColor(parent.context.resources.getColor(R.color.transparent))
  textView.setTextColor(parent.context.resources.getColor(R.color.red_600))
  textView.paint.isUnderlineText = true
}

/**
 * Highlight rows with a swipe menu each. The listener receives the edit, delete, click and
 * long-click events from every row.
 */
class HighlightListAdapter(private val listener: HighlightAdapterListener) :
  ListAdapter<HighlightData, ViewHolder>(VTHighlightDiffCall()) {

  /**
   * Rows are inflated from the swipe layout without being attached to the parent, because
   * RecyclerView attaches them itself.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.highlights_list_swipe_school, parent, false)
    )
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Every row gets the same listener. getItem reads from the list most recently diffed with
    // VTHighlightDiffCall.
    holder.bind(getItem(position), listener)
  }
}
