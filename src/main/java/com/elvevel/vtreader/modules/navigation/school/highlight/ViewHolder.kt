/*
 * Fills one swipeable highlight row by styling and setting the highlight text, showing or hiding
 * the note, and wiring the row's tap, long-press and swipe-menu buttons to the listener. Each tap
 * handler first closes the swipe menu with smoothCloseMenu and then reports to the listener, while
 * the long press leaves the menu as it is.
 */
package com.elvevel.vtreader.modules.navigation.school.highlight

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tubb.smrv.SwipeHorizontalMenuLayout
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.model.HighlightStyle

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(vtHighlight: HighlightData, listener: HighlightAdapterListener) {

        // The style comes from the highlight's type. An unmatched style changes no colors at all.
        when (HighlightStyle.styleForClass(vtHighlight.type)) {
            HighlightStyle.Yellow -> setHighlightColor(
                R.color.highlight_yellow, itemView.findViewById(R.id.textContent), itemView
            )
            HighlightStyle.Green -> setHighlightColor(
                R.color.highlight_green, itemView.findViewById(R.id.textContent), itemView
            )
            HighlightStyle.Blue -> setHighlightColor(
                R.color.highlight_blue, itemView.findViewById(R.id.textContent), itemView
            )
            HighlightStyle.Pink -> setHighlightColor(
                R.color.highlight_pink, itemView.findViewById(R.id.textContent), itemView
            )
            HighlightStyle.Underline -> setUnderline(
                itemView.findViewById(R.id.textContent), itemView
            )
            else -> {}
        }
        itemView.findViewById<TextView>(R.id.textContent).text = vtHighlight.content

        // An empty note hides the note view with GONE, so it takes no space. A non-empty note must
        // also set VISIBLE, because a reused row may have hidden it earlier.
        if (vtHighlight.note.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.textNote).text = vtHighlight.note
            itemView.findViewById<TextView>(R.id.textNote).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.textNote).visibility = View.GONE
        }

        // Listeners are replaced on every bind, so each click reports the highlight bound most
        // recently rather than the one the row first showed.
        itemView.findViewById<LinearLayout>(R.id.layoutEditNote).setOnClickListener {
            itemView.findViewById<SwipeHorizontalMenuLayout>(R.id.sml).smoothCloseMenu()
            listener.editNote(vtHighlight)
        }

        itemView.findViewById<LinearLayout>(R.id.layoutDeleteNote).setOnClickListener {
            itemView.findViewById<SwipeHorizontalMenuLayout>(R.id.sml).smoothCloseMenu()
            // Delete passes only the id, while edit and tap pass the whole highlight.
            listener.delete(vtHighlight.id)
        }

        itemView.findViewById<TextView>(R.id.textContent).setOnClickListener {
            itemView.findViewById<SwipeHorizontalMenuLayout>(R.id.sml).smoothCloseMenu()
            listener.onClick(vtHighlight)
        }

        itemView.findViewById<TextView>(R.id.textContent).setOnLongClickListener {
            listener.onLongClick(vtHighlight)
            // Returning true consumes the long press, so no plain click follows it.
            true
        }
    }
}
