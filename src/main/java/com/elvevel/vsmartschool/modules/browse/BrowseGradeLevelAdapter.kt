/*
 * Shows grade levels in a RecyclerView, one row each with a name and a rounded thumbnail, and
 * passes taps to a BrowseGradeLevelListener. Items arrive through ListAdapter's submitList and are
 * diffed by BrowseGradeLevelDiffUtilCallback; onBindViewHolder fills the holder and installs a
 * click listener that reports the position and item.
 */
package com.elvevel.vsmartschool.modules.browse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elvevel.vschoolcore.module.browse.model.GradeLevel
import com.elvevel.vsmartschool.R

class BrowseGradeLevelAdapter(var callback: BrowseGradeLevelListener) :
    ListAdapter<GradeLevel, BrowseGradeLevelAdapter.BrowseGradeLevelViewHolder>(BrowseGradeLevelDiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowseGradeLevelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_grade_level, parent, false)
        return BrowseGradeLevelViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: BrowseGradeLevelViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.bind(item)

        // Each rebind for another row replaces the previous listener on this holder's view.
        holder.itemView.setOnClickListener {
            callback.onItemClick(position, item)
        }
    }

    class BrowseGradeLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.tvLevelName)
        var thumbnail: ImageView = itemView.findViewById(R.id.ivLevelThumbnail)

        fun bind(gradeLevel: GradeLevel) {
            name.text = gradeLevel.name

            // Crops to fill the view first, then rounds the cropped bitmap's corners with a
            // 16-pixel radius.
            val requestOptions = RequestOptions().transforms(CenterCrop(), RoundedCorners(16));

            // The placeholder shows while loading, and the same image replaces a failed load.
            Glide.with(thumbnail.context)
                .load(gradeLevel.imageThumbnail)
                .apply(requestOptions)
                .error(R.drawable.img_placeholder)
                .placeholder(R.drawable.img_placeholder)
                .into(thumbnail)
        }
    }
}
