/*
 * Lists the words of a word hunt puzzle and styles each WordHuntOption by whether it has been
 * answered. Items arrive through submitItems, which submits the caller's list to ListAdapter,
 * diffed with WordHuntOptionDiffCallback, and then forces every visible row to rebind.
 * onBindViewHolder hands each item to ItemViewHolder.bind, which reads colors through the held
 * activity.
 */
package com.elvevel.vsmartschool.modules.quiz.wordhunt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.comstraintlayoutflow.wordhunt.WordHuntOption
import com.elvevel.vsmartschool.R

class WordHuntOptionsAdapter(activity: Activity) : ListAdapter<WordHuntOption, WordHuntOptionsAdapter.ItemViewHolder>(
    WordHuntOptionDiffCallback()
) {

    /**
     * Kept so that bind can resolve colors through getColor.
     */
    var activity: Activity = activity

    /**
     * A null list clears the adapter. notifyDataSetChanged rebinds rows even when the same list
     * instance is passed again, which ListAdapter alone would ignore, so in-place changes to
     * options in that list are still drawn.
     */
    fun submitItems(items: ArrayList<WordHuntOption>?) {
        submitList(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wordhunt_option, parent, false)
        return ItemViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val currOption: WordHuntOption = getItem(position)
        holder.bind(currOption, position)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(wordOption: WordHuntOption, position: Int) {
            // Both branches set the text, the text color and the background, so a recycled row
            // never keeps the previous option's look. Answered options get white text on the
            // filled blue drawable, and the rest get blue text on the unselected one.
            if(wordOption.isAnswered){
                itemView.findViewById<TextView>(R.id.tvWordHuntOption)
                    .setTextColor(activity.getColor(R.color.white))
                itemView.findViewById<TextView>(R.id.tvWordHuntOption)
                    .text = wordOption.word
                itemView.setBackgroundResource(R.drawable.fill_blue09_wordhunt_option)
            }else{
                itemView.findViewById<TextView>(R.id.tvWordHuntOption)
                    .setTextColor(activity.getColor(R.color.blue_094B))
                itemView.findViewById<TextView>(R.id.tvWordHuntOption)
                    .text = wordOption.word
                itemView.setBackgroundResource(R.drawable.fill_blue09_wordhunt_option_unsel)
            }
        }
    }
}
