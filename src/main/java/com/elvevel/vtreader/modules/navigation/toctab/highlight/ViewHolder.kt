/*
 * Binds one highlight record into a swipeable list row, styling the text from the highlight's
 * type, filling the content and optional note, and routing row actions to the listener. The edit
 * and delete buttons in the swipe menu, and a tap on the text, first close the menu (sml) and then
 * call the listener. A long press calls the listener without closing the menu.
 */
package com.elvevel.vtreader.modules.navigation.toctab.highlight

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tubb.smrv.SwipeHorizontalMenuLayout
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.model.HighlightStyle

class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun bind(vtHighlight: HighlightData, listener: HighlightAdapterListener) {
        // Types mapping to a style outside the five listed take the empty branch, so this method
        // applies no colour or underline for them.
        val highlightStyle = HighlightStyle.styleForClass(vtHighlight.type)

        when(highlightStyle){
            HighlightStyle.Yellow -> setHighlightColor(R.color.highlight_yellow, itemView.findViewById<TextView>(R.id.textContent), itemView)
            HighlightStyle.Green -> setHighlightColor(R.color.highlight_green, itemView.findViewById<TextView>(R.id.textContent), itemView)
            HighlightStyle.Blue -> setHighlightColor(R.color.highlight_blue, itemView.findViewById<TextView>(R.id.textContent), itemView)
            HighlightStyle.Pink -> setHighlightColor(R.color.highlight_pink, itemView.findViewById<TextView>(R.id.textContent), itemView)
            HighlightStyle.Underline -> setUnderline(itemView.findViewById<TextView>(R.id.textContent), itemView)
            else -> {}
        }
        itemView.findViewById<TextView>(R.id.textContent).text = vtHighlight.content

        // The note view is hidden when the note is empty, so a recycled row does not keep showing
        // a previous highlight's note.
        if (vtHighlight.note.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.textNote).text = vtHighlight.note
            itemView.findViewById<TextView>(R.id.textNote).visibility = View.VISIBLE
        } else
        {
            itemView.findViewById<TextView>(R.id.textNote).visibility = View.GONE
        }
        // Listeners are set again on every bind so each lambda captures the highlight now shown,
        // not one from an earlier use of this recycled row.
        itemView.findViewById<LinearLayout>(R.id.layoutEditNote).setOnClickListener {
            itemView.findViewById<SwipeHorizontalMenuLayout>(R.id.sml).smoothCloseMenu()
            listener.editNote(vtHighlight)
        }
        itemView.findViewById<LinearLayout>(R.id.layoutDeleteNote).setOnClickListener {
            itemView.findViewById<SwipeHorizontalMenuLayout>(R.id.sml).smoothCloseMenu()
            // Delete passes only the id, while edit, click and long press pass the whole
            // highlight.
            listener.delete(vtHighlight.id)
        }
        itemView.findViewById<TextView>(R.id.textContent).setOnClickListener {
            itemView.findViewById<SwipeHorizontalMenuLayout>(R.id.sml).smoothCloseMenu()
            listener.onClick(vtHighlight)
        }

        itemView.findViewById<TextView>(R.id.textContent).setOnLongClickListener {
            listener.onLongClick(vtHighlight)
            // Returning true consumes the long press, so the text's click listener does not also
            // fire.
            true
        }
    }
}
