/*
 * Binds one webinar row: the schedule start, end and startedAt strings are parsed as UTC
 * timestamps, then shown as day, month, year and a time range in the device's own time zone. The
 * current time against that window picks either the join controls or a status message. Both click
 * handlers capture the parsed dates and hand every outcome to the optional listener, so the holder
 * itself opens nothing.
 */
package com.elvevel.vsmartschool.modules.lessonwebinar

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.module.webinar.model.WebinarListItem
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import timber.log.Timber

class WebinarListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var title: TextView = itemView.findViewById(R.id.tvTitle)
    var timeRange: TextView = itemView.findViewById(R.id.tvTimeRange)
    var desc: TextView = itemView.findViewById(R.id.tvDescription)
    var date: TextView = itemView.findViewById(R.id.tvDate)
    var month: TextView = itemView.findViewById(R.id.tvMonth)
    var year: TextView = itemView.findViewById(R.id.tvYear)
    var join: Button = itemView.findViewById(R.id.ivJoin)
    var tvMessage: TextView = itemView.findViewById(R.id.tvMessage)
    var copyLink: Button = itemView.findViewById(R.id.ivCopyLink)
    var layoutJoin: LinearLayout = itemView.findViewById(R.id.layoutJoin)

    /**
     * forScanOnly only matters inside the live window, where it hides the join controls instead of
     * showing them.
     */
    fun bind(item: WebinarListItem, listener: WebinarListAdapterListener?, role: String?, forScanOnly: Boolean) {
        val now = Calendar.getInstance().time
        Timber.d("start: ${item.scheduleStart}")
        Timber.d("end: ${item.scheduleEnd}")
        Timber.d("now $now")

        title.text = item.name
        desc.text = item.description

        // Each value stays null when its string is blank or fails to parse. A null start or end
        // blanks the date texts and makes the join button do nothing.
        var start: Date? = null
        var end: Date? = null
        var startedAt: Date? = null

        if (!item.scheduleStart.isNullOrEmpty()) {
            try {
                // The pattern needs milliseconds, so a value such as one ending in ":00" without
                // ".000" throws, is caught, and leaves start null.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                start = sdf.parse(item.scheduleStart)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (!item.scheduleEnd.isNullOrEmpty()) {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                end = sdf.parse(item.scheduleEnd)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (!item.scheduleStart.isNullOrEmpty()) {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                // Any parse failure here, including a missing value, is caught and leaves
                // startedAt null, which the join click reports as not yet launched.
                startedAt = sdf.parse(item.startedAt)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Formatting uses the device's default zone in 12-hour form, so a start of 01:30 UTC shows
        // as "09:30 AM" on a UTC+8 device.
        val timeFormat = SimpleDateFormat("hh:mm a")

        if (start != null && end != null) {
            val monthFormat = SimpleDateFormat("MMM")
            val c = Calendar.getInstance()
            c.setTime(start)
            date.text = c.get(Calendar.DAY_OF_MONTH).toString()
            month.text = monthFormat.format(start)
            year.text = c.get(Calendar.YEAR).toString()

            val rangeOfTime = "${timeFormat.format(start)} - ${timeFormat.format(end)}"
            timeRange.text = rangeOfTime
        } else {
            date.text = ""
            month.text = ""
            year.text = ""
            timeRange.text = ""
        }

        // before and after are strict, so the exact start and end instants count as live and show
        // the join controls.
        if (start != null && end != null) {
            if (now.before(start)) {
                layoutJoin.hide()
                tvMessage.text = "This webinar is not yet available"
                tvMessage.show()
            } else if (now.after(end)) {
                layoutJoin.hide()
                tvMessage.text = "This webinar has ended"
                tvMessage.show()
            } else {
                tvMessage.hide()
                if (forScanOnly) {
                    layoutJoin.hide()
                } else {
                    layoutJoin.show()
                }
            }
        }

        // The clock is read again on click because a row can stay on screen across the start or
        // end time. The checks run in order: too early, then lapsed, then not launched, and only
        // then open.
        join.setOnClickListener {
            if (start != null && end != null) {
                val n = Calendar.getInstance().time
                if (n.before(start)) {
                    listener?.onNotYetStarted(start)
                    return@setOnClickListener
                }
                if (n.after(end)) {
                    listener?.onLapsed()
                    return@setOnClickListener
                }
                if (startedAt == null) {
                    listener?.onNotYetLaunched()
                    return@setOnClickListener
                }
                listener?.onOpen(item)
            }
        }

        copyLink.setOnClickListener {
            val s = item.name
            // URLEncoder uses form encoding, so a name such as "Math 101" becomes "Math+101" in
            // the copied link.
            val encodedString = URLEncoder.encode(s, "utf-8")
            listener?.onCopyLink("https://webinar.example/${item.uuid}#config.subject=${encodedString}")
        }
    }
}
