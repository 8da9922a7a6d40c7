/*
 * Feeds lesson items into a RecyclerView. Each row is inflated from the lesson item layout and
 * bound through LessonItemViewHolder with the adapter's current listener. Binding the last row
 * also notifies the bottom-reached listener.
 */
package com.elvevel.vsmartschool.modules.lessonlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vschoolcore.module.lessonlist.model.LessonItem
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.OnBottomReachedListener

class LessonListAdapter(
    var listener: LessonListListener?,
    var onBottomReachedListener: OnBottomReachedListener?,
) : ListAdapter<LessonItem, LessonItemViewHolder>(LessonItemDiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_lesson_list, parent, false)
        return LessonItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: LessonItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)

        // Bottom Reached
        if(position == (itemCount - 1)) {
            onBottomReachedListener?.onBottomReached(position)
        }
    }
}
