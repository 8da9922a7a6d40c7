/*
 * Tells DiffUtil how to pair and compare WebinarListItem rows for a list adapter.
 */
package com.elvevel.vsmartschool.modules.lessonwebinar

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.webinar.model.WebinarListItem

/**
 * Webinars match by uuid; a matching row is rebound when its text, schedule or start changed.
 */
class WebinarListDiffUtilCallback : DiffUtil.ItemCallback<WebinarListItem>() {
    override fun areItemsTheSame(oldItem: WebinarListItem, newItem: WebinarListItem): Boolean {
        return oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(oldItem: WebinarListItem, newItem: WebinarListItem): Boolean {
        // uuid is the identity and is not rechecked here. Comparing the schedule and startedAt
        // lets a webinar that has just started be rebound even when its name and description did
        // not change.
        return (oldItem.name == newItem.name
                && oldItem.description == newItem.description
                && oldItem.scheduleStart == newItem.scheduleStart
                && oldItem.scheduleEnd == newItem.scheduleEnd
                && oldItem.startedAt == newItem.startedAt)
    }
}
