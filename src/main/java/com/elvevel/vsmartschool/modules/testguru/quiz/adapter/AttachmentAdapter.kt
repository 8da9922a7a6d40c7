/*
 * Shows a question's attachments in a RecyclerView, one inflated row per attachment. Submitted
 * lists are diffed off the main thread by the nested callback. That callback pairs rows by id and
 * redraws a row only when its URL, MIME type or name changed.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vschoolcore.module.testguru.QuestionAttachment
import com.elvevel.vsmartschool.R

class AttachmentAdapter(var listener: AttachmentAdapterListener? = null) :
    ListAdapter<QuestionAttachment, AttachmentAdapterVH>(QuestionAttachmentDiffUtilCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentAdapterVH {
        // The listener is copied into each holder at creation, so assigning a new listener later
        // reaches only holders created afterwards.
        return AttachmentAdapterVH(LayoutInflater.from(parent.context).inflate(R.layout.item_tg_attachment, parent, false), listener)
    }

    override fun onBindViewHolder(holder: AttachmentAdapterVH, position: Int) {
        holder.bind(getItem(position), position)
    }

    class QuestionAttachmentDiffUtilCallback: DiffUtil.ItemCallback<QuestionAttachment>() {
        override fun areItemsTheSame(oldItem: QuestionAttachment, newItem: QuestionAttachment): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: QuestionAttachment, newItem: QuestionAttachment): Boolean {
            return oldItem.dataUrl == newItem.dataUrl &&
                oldItem.mimeType == newItem.mimeType &&
                oldItem.name == newItem.name
        }
    }
}
