/*
 * Gives DiffUtil the two tests it needs for Inquiry rows: areItemsTheSame decides which old and
 * new entries are one inquiry, and areContentsTheSame, asked only for such pairs, decides whether
 * that row is rebound.
 */
package com.elvevel.vsmartschool.modules.guide

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.guide.model.Inquiry

/**
 * Inquiries match by id; a matching row is rebound when its question or answer changed.
 */
class GuideDiffUtilCallback : DiffUtil.ItemCallback<Inquiry>() {
    override fun areItemsTheSame(oldItem: Inquiry, newItem: Inquiry): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Inquiry, newItem: Inquiry): Boolean {
        return (oldItem.question == newItem.question
                && oldItem.answer == newItem.answer)
    }
}
