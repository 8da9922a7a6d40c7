/*
 * Renders one lesson row. bind writes the lesson name, has Glide load the thumbnail cropped to the
 * centre with rounded corners and a placeholder shown while it loads, and makes a tap anywhere on
 * the row report that lesson to the listener.
 */
package com.elvevel.vsmartschool.modules.lessonlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.elvevel.vschoolcore.module.lessonlist.model.LessonItem
import com.elvevel.vsmartschool.R

class LessonItemViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    var thumbnail: ImageView = itemView.findViewById(R.id.ivLessonThumbnail)
    var name: TextView = itemView.findViewById(R.id.tvLessonName)

    fun bind(item: LessonItem, listener: LessonListListener?) {
        name.text = item.name

        // The radius is read in pixels from a dimension resource, so the corners scale with screen
        // density.
        val cornerRadius = thumbnail.context.resources.getDimensionPixelSize(R.dimen.radius_6dp)
        Glide.with(thumbnail.context)
            .load(item.imageThumbnail)
            .transform(
                CenterCrop(),
                RoundedCorners(cornerRadius)
            )
            .placeholder(R.drawable.img_placeholder)
            .into(thumbnail)

        // The listener is captured on each bind, and a null listener leaves taps with no effect.
        itemView.setOnClickListener {
            listener?.onOpenLesson(item)
        }
    }
}
