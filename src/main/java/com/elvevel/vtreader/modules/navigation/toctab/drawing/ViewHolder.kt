/*
 * Binds one drawing row: it sets the title, logs the drawing's fields and forwards taps on the row
 * to the given listener.
 */
package com.elvevel.vtreader.modules.navigation.toctab.drawing

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.VTDrawing
import timber.log.Timber

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  fun bind(vtDrawing: VTDrawing, clickListener: (drawing: VTDrawing) -> Unit) {
    // subPageIndex counts from zero, so a drawing in chapter "Intro" with subPageIndex 0 reads
    // "Intro [page 1]".
    itemView.findViewById<TextView>(R.id.tvTitle).text =
      "${vtDrawing.chapterTitle} [page ${vtDrawing.subPageIndex + 1}]"

    Timber.d("Chapter: ${vtDrawing.chapterTitle}")
    Timber.d("Href: ${vtDrawing.href}")
    Timber.d("PageIndex: ${vtDrawing.chapterPageIndex}")
    Timber.d("SubPageIndex: ${vtDrawing.subPageIndex}")
    itemView.setOnClickListener { clickListener(vtDrawing) }
  }
}
