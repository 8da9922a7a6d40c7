/*
 * Binds one notification to a list row: the title and subtitle as given, the server timestamp as a
 * relative age label, a background tint for seen state, and clicks passed to an optional listener.
 * Holders are recycled, so bind sets every view property it touches on each call.
 */
package com.elvevel.vsmartschool.modules.notif

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.notif.model.Notification
import com.elvevel.vschoolcore.util.StringUtil
import com.elvevel.vsmartschool.R

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class NotificationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvNotificationTitle: TextView? = itemView.findViewById(R.id.tvNotificationTitle)
    var tvSubtitle: TextView? = itemView.findViewById(R.id.tvSubTitle)
    var tvTime: TextView? = itemView.findViewById(R.id.tvTime)

    fun bind(item: Notification, context: Context?, listener: NotificationAdapterListener? = null) {
        tvNotificationTitle?.text = item.title
        tvSubtitle?.text = item.subTitle
        tvTime?.text = item.createdAt

        // When this yields null, the else branch below clears the time label.
        val serverDate = StringUtil.convertServerStringToDate(item.createdAt)

        if (serverDate != null) {
            val currentDate = Date()
            val calCurrent = Calendar.getInstance()
            calCurrent.time = currentDate
            val calServerTime = Calendar.getInstance()
            calServerTime.time = serverDate

            // Each unit is truncated from the same millisecond gap, so 90,000 ms gives 90 seconds
            // and 1 minute. The chain below picks the first unit in range, here "a minute ago",
            // and a value of 0 or 1 uses the singular wording.
            val diff = (currentDate.time - serverDate.time)
            val diffSec = TimeUnit.SECONDS.convert(diff, TimeUnit.MILLISECONDS)
            val diffMinutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS)
            val diffHours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS)
            val diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            // Months are whole 28-day blocks of the day count: 29 to 55 days give 1 and 100 days
            // give 3, which reads "3 months ago".
            val diffMonths = diffDays.div(28).toInt()

            //sec
            if (diffSec in 0..59) {
                if (diffSec <= 1) {
                    tvTime?.text = "a second ago"
                } else {
                    tvTime?.text = "$diffSec seconds ago"
                }
            }

            //minutes
            else if (diffMinutes in 0..59) {
                if (diffMinutes <= 1) {
                    tvTime?.text = "a minute ago"
                } else {
                    tvTime?.text = "$diffMinutes minutes ago"
                }
            }

            //hours
            else if (diffHours in 0..23) {
                if (diffHours <= 1) {
                    tvTime?.text = "an hour ago"
                } else {
                    tvTime?.text = "$diffHours hours ago"
                }
            }

            //days
            else if (diffDays in 0..28) {
                if (diffDays <= 1) {
                    tvTime?.text = "a day ago"
                } else {
                    tvTime?.text = "$diffDays days ago"
                }
            }

            //months
            else if (diffMonths in 1..11) {
                if (diffMonths <= 1) {
                    tvTime?.text = "a month ago"
                } else {
                    tvTime?.text = "$diffMonths months ago"
                }
            }

            //years
            else {
                // Years are the difference of calendar year numbers, not elapsed time. This branch
                // is reached from 336 days on (12 blocks), and a result of 0 or 1 reads "a year
                // ago".
                val diffYears = calCurrent.get(Calendar.YEAR) - calServerTime.get(Calendar.YEAR)
                if (diffYears <= 1) {
                    tvTime?.text = "a year ago"
                } else {
                    tvTime?.text = "$diffYears years ago"
                }
            }
        } else {
            tvTime?.text = ""
        }

        // Unseen items (null or blank seenAt) get the blue tint and seen ones get white. Both
        // branches set a colour so a recycled row never keeps the previous item's tint. With a
        // null context the background is left unchanged.
        if (item.seenAt.isNullOrBlank()) {
            if (context != null) {
                itemView.setBackgroundColor(context.getColor(R.color.blue_f2f9))
            }
        } else {
            if (context != null) {
                itemView.setBackgroundColor(context.getColor(R.color.white))
            }
        }

        // The listener is replaced on each bind, so a click reports the item currently bound. With
        // no listener the click does nothing.
        itemView.setOnClickListener {
            listener?.onClickItem(item)
        }


    }
}
