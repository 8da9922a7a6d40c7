/*
 * Binds one answer option. It renders the text into a WebView through QuizUtil, draws one of two
 * circle drawables depending on selection and reports taps to the listener. Taps are caught both
 * on the row and on the WebView itself.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.adapter

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.module.testguru.OptionViewItem
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.modules.quiz.QuizUtil

class OptionAdapterVH(itemView: View, var listener: OptionAdapterListener? = null): RecyclerView.ViewHolder(itemView) {
    private val iconSelected: ImageView = itemView.findViewById(R.id.ivSelected)
    private val webOption: WebView = itemView.findViewById(R.id.webOption)

    fun bind(item: OptionViewItem, index: Int) {
        QuizUtil.displayQuestionString(item.option.text, webOption, itemView.context)
        itemView.setOnClickListener {
            listener?.onOptionClicked(index, item)
        }
        // Both branches set a drawable, so a recycled row never keeps the previous item's marker.
        if (item.selected) {
            iconSelected.setImageDrawable(itemView.context.getDrawable(R.drawable.circle_fill_1759))
        } else {
            iconSelected.setImageDrawable(itemView.context.getDrawable(R.drawable.circle_fill_efef))
        }

        // The WebView consumes touches, so a released touch also counts as a click on the option
        webOption.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                }
            }

            // Only the release reports the tap. Any gesture ending over the WebView, a drag
            // included, reaches this point.
            if (event.action == MotionEvent.ACTION_UP) {
                listener?.onOptionClicked(index, item)
            }
            // Returning false leaves the event unconsumed, so the WebView still handles the touch
            // itself.
            return@setOnTouchListener false
        }
    }

}
