/*
 * Binds one attachment row: it shows the file name, picks a type icon from the MIME type and
 * forwards row taps to the listener.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.module.testguru.QuestionAttachment
import com.elvevel.vsmartschool.R

class AttachmentAdapterVH(itemView: View, var listener: AttachmentAdapterListener? = null): RecyclerView.ViewHolder(itemView) {
    /**
     * Both lookups are nullable, so a layout without these views is still bound and the matching
     * steps are skipped.
     */
    private val tvFileName: TextView? = itemView.findViewById(R.id.tvFileName)
    private val ivTypeIcon: ImageView? = itemView.findViewById(R.id.ivTypeIcon)

    fun bind(item: QuestionAttachment, index: Int) {
        val context = itemView.context
        tvFileName?.text = item.name

        // The lambda captures this bind's index and item, and each rebind replaces it, so a
        // recycled row reports its newest data.
        itemView.setOnClickListener {
            listener?.onAttachmentClicked(index, item)
        }

        // Matching is by exact string, so JPEG and PNG share one icon and any other value gets the
        // unknown-file icon.
        when (item.mimeType) {
            "application/pdf" -> {
                ivTypeIcon?.setImageDrawable(context.getDrawable(R.drawable.ic_pdf_file_img))
            }
            "image/jpeg", "image/png" -> {
                ivTypeIcon?.setImageDrawable(context.getDrawable(R.drawable.ic_png_file_img))
            }
            "video/mp4" -> {
                ivTypeIcon?.setImageDrawable(context.getDrawable(R.drawable.ic_mp4_file_img))
            }
            else -> {
                ivTypeIcon?.setImageDrawable(context.getDrawable(R.drawable.ic_unknown_file_img))
            }
        }
    }
}
