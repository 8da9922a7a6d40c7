/*
 * Callbacks for webinar rows: lapsed, not yet started (with its start), not yet launched, opening
 * an item, or copying a link.
 */
package com.elvevel.vsmartschool.modules.lessonwebinar

import com.elvevel.vschoolcore.module.webinar.model.WebinarListItem
import java.util.Date

interface WebinarListAdapterListener {
    fun onLapsed()
    fun onNotYetStarted(start: Date)
    fun onNotYetLaunched()
    fun onOpen(webinarItem:WebinarListItem)
    fun onCopyLink(link:String)
}
