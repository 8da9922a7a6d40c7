/*
 * Holds the views of one enrolled-lesson row, found once when the holder is created; bind fills
 * them from a CourseLesson and wires the click to the adapter's listener.
 */
package com.elvevel.vsmartschool.modules.myenrolledlesson

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vsmartschool.R

/**
 * One enrolled lesson: its thumbnail, name and completion bar.
 */
class MyEnrolledLessonViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    var thumbnail: ImageView = itemView.findViewById(R.id.ivLessonThumbnail)
    var name: TextView = itemView.findViewById(R.id.tvLessonName)
    var percent: ProgressBar = itemView.findViewById(R.id.pbPercent)

    /**
     * Sets every field and the click listener on each call because the holder is reused for other
     * items. A null completion percentage shows an empty bar.
     */
    fun bind(course: CourseLesson, callback: EnrolledLessonAdapterListener?) {
        name.text = course.name
        // toInt() truncates rather than rounds, so 67.9 shows as 67.
        percent.progress = (course.completionPercentage ?: 0.0).toInt()

        // Radius is in pixels for this device; RoundedCorners runs after CenterCrop so the cropped
        // image gets the rounded corners.
        val radius = thumbnail.context.resources.getDimensionPixelSize(R.dimen.radius_6dp)
        Glide.with(thumbnail.context)
            .load(course.imageThumbnail)
            .transform(
                CenterCrop(),
                RoundedCorners(radius)
            )
            .placeholder(R.drawable.img_placeholder)
            .into(thumbnail)

        // With a null callback the click does nothing, yet setting the listener still replaces the
        // one left from the holder's previous item.
        itemView.setOnClickListener {
            callback?.onOpenLesson(course)
        }
    }
}
