/*
 * Feeds a fixed list of enrolled course lessons into a RecyclerView, inflating one item layout per
 * row and passing each lesson with the click callback to its view holder; binding the last
 * position signals the bottom-reached listener.
 */
package com.elvevel.vsmartschool.modules.myenrolledlesson

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.OnBottomReachedListener

class MyEnrolledLessonAdapter(
    var coursesList: List<CourseLesson>,
    var context: Context,
    var callback: EnrolledLessonAdapterListener?,
    var onBottomReachedListener: OnBottomReachedListener?
) : RecyclerView.Adapter<MyEnrolledLessonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyEnrolledLessonViewHolder {
        val lessonView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_enrolled_lesson, parent, false)
        return MyEnrolledLessonViewHolder(lessonView)
    }

    override fun getItemCount(): Int {
        return coursesList.size
    }

    override fun onBindViewHolder(holder: MyEnrolledLessonViewHolder, position: Int) {
        holder.bind(coursesList[position], callback)

        // This fires every time the final row is bound, including rebinds after scrolling back, so
        // the listener has to tolerate repeated calls; with one item, position 0 triggers it.
        if (position == coursesList.size - 1) {
            onBottomReachedListener?.onBottomReached(position)
        }
    }
}
