/*
 * Binds one announcement to a RecyclerView row: title, author name, a fixed default avatar, the
 * body content passed to QuizUtil with the WebView, a relative "time ago" label, and like and
 * comment count tags. The comment section is collapsed on every bind and is toggled by either the
 * comment button or the comment count. Opening it inflates one view per comment. For comments that
 * have replies, it also inflates one view per reply plus a trailing reply box.
 * renderDurationString produces the time label for the announcement, each comment and each reply.
 * commentEnabled is the only state this holder keeps between clicks.
 */
package com.elvevel.vsmartschool.modules.bulletin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elvevel.vschoolcore.module.bulletin.AnnouncementComment
import com.elvevel.vschoolcore.module.bulletin.AnnouncementItem
import com.elvevel.vschoolcore.util.StringUtil
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.modules.quiz.QuizUtil
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The view lookups below are made once per holder and reused for every item bound to it.
 */
class AnnouncementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    /**
     * Every view is nullable and accessed with safe calls, so a layout missing one of these ids
     * skips that view instead of crashing.
     */
    var ivProfilePhoto: ImageView? = itemView.findViewById(R.id.ivProfilePhoto)
    var tvName: TextView? = itemView.findViewById(R.id.tvName)
    var tvDuration: TextView? = itemView.findViewById(R.id.tvDuration)
    var webContentBody: WebView? = itemView.findViewById(R.id.webContentBody)
    var tvAnnouncementTitle: TextView? = itemView.findViewById(R.id.tvAnnouncementTitle)
    var layoutLikeButton: LinearLayout? = itemView.findViewById(R.id.layoutLikeButton)
    var layoutCommentButton: LinearLayout? = itemView.findViewById(R.id.layoutCommentButton)
    var layoutLikesCommentsTag: LinearLayout? = itemView.findViewById(R.id.layoutLikesCommentsTag)
    var tvNoOfLikes: TextView? = itemView.findViewById(R.id.tvNoOfLikes)
    var tvNoOfComments: TextView? = itemView.findViewById(R.id.tvNoOfComments)
    var layoutCommentsSection: LinearLayout? = itemView.findViewById(R.id.layoutCommentsSection)
    var divider: View? = itemView.findViewById(R.id.divider)
    var tvCommentLabel: TextView? = itemView.findViewById(R.id.tvCommentLabel)
    var ivCommentIcon: ImageView? = itemView.findViewById(R.id.ivCommentIcon)

    /**
     * Flipped by both the comment button and the comment count. bind resets it to closed.
     */
    var commentEnabled: Boolean = false

    /**
     * Because holders are recycled, every visible part, including the comment open state and the
     * inflated comment views, is set or reset here for the new item.
     */
    fun bind(item: AnnouncementItem, context: Context?, listener: BulletinListAdapterListener? = null) {
        QuizUtil.displayQuestionString(item.content, webContentBody, context)

        tvAnnouncementTitle?.text = item.title
        tvName?.text = item.createdByFullName

        // Only the bundled default profile drawable is loaded, cropped to a circle, and nothing is
        // loaded when context is null.
        ivProfilePhoto?.let {
            if (context != null) {
                Glide.with(context)
                    .load(R.drawable.ic_default_profile_male)
                    .circleCrop()
                    .into(it)
            }
        }

        StringUtil.convertServerStringToDate(item.createdAt)
        renderDurationString(tvDuration, item.createdAt)

        // Plural wording applies only when the count is above one, so 1 gives "1 Comment" and 3
        // gives "3 Comments"; the same rule is used for likes below.
        if (item.comments != null && item.comments!!.isNotEmpty()) {
            tvNoOfComments?.text = if ((item.comments?.size ?: 0) > 1) "${item.comments!!.size} Comments" else "${item.comments!!.size} Comment"
            tvNoOfComments?.show()
            layoutLikesCommentsTag?.show()
        } else {
            tvNoOfComments?.hide()
        }

        if (item.likes != null && item.likes!!.isNotEmpty()) {
            tvNoOfLikes?.text = if ((item.likes?.size ?: 0) > 1) "${item.likes!!.size} Likes" else "${item.likes!!.size} Like"
            tvNoOfLikes?.show()
            layoutLikesCommentsTag?.show()
        } else {
            tvNoOfLikes?.hide()
        }

        // Closing first and clearing the section removes comment views left over from the item
        // this holder showed before.
        commentEnabled = false
        layoutCommentsSection?.removeAllViews()
        enableComment(commentEnabled, item, context)

        // Both listeners capture this item, so a click toggles and re-renders the comments of the
        // row's current announcement.
        layoutCommentButton?.setOnClickListener {
            commentEnabled = !commentEnabled
            enableComment(commentEnabled, item, context)
        }

        tvNoOfComments?.setOnClickListener {
            commentEnabled = !commentEnabled
            enableComment(commentEnabled, item, context)
        }
    }

    /**
     * The label color and icon change only when a context is available. The section is still shown
     * or hidden without one, and stays empty because bind cleared it.
     */
    private fun enableComment(isEnabled: Boolean, item: AnnouncementItem, context: Context? = null) {
        if (isEnabled) {
            context?.let {
                tvCommentLabel?.setTextColor(it.getColor(R.color.blue_1579))
                ivCommentIcon?.setImageDrawable(it.getDrawable(R.drawable.ic_comment_icon_a))

                renderComments(item, it)
            }

            layoutCommentsSection?.show()
        } else {
            context?.let {
                tvCommentLabel?.setTextColor(it.getColor(R.color.black))
                ivCommentIcon?.setImageDrawable(it.getDrawable(R.drawable.ic_comment_icon))
            }

            layoutCommentsSection?.hide()
        }
    }

    /**
     * Parses createdAt with StringUtil and writes a relative label into textView. An unparsable
     * date clears the text, and a null textView is skipped.
     */
    private fun renderDurationString(textView: TextView?, createdAt: String?) {
        var duration = StringUtil.convertServerStringToDate(createdAt)

        if (duration != null && textView != null) {
            val currentTime = Date()
            val currentTimeCalendar = Calendar.getInstance()
            currentTimeCalendar.setTime(currentTime)

            val durationCalendar = Calendar.getInstance()
            durationCalendar.setTime(duration)

            val diffInMillis = currentTime.time - duration.time

            // TimeUnit.convert truncates, so 119,999 ms gives 119 seconds and 1 minute, and the
            // minute branch prints "a minute ago".
            val diffSeconds = TimeUnit.SECONDS.convert(diffInMillis, TimeUnit.MILLISECONDS)
            val diffMin = TimeUnit.MINUTES.convert(diffInMillis, TimeUnit.MILLISECONDS)
            val diffHours = TimeUnit.HOURS.convert(diffInMillis, TimeUnit.MILLISECONDS)
            val diffDays = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
            // Months are counted as 28-day blocks, so 40 days gives diffMonth 1 ("a month ago")
            // and 60 days gives 2.
            val diffMonth = (diffDays / 28).toInt()

            // Each branch is tried from the smallest unit up. A negative difference fails every
            // range and falls through to the year branch.
            if (diffSeconds >= 0 && diffSeconds < 60) {
                // Both 0 and 1 use the singular wording; the same holds for every unit below.
                if (diffSeconds <= 1) {
                    textView.text = "a second ago"
                } else {
                    textView.text = "$diffSeconds seconds ago"
                }
            } else if (diffMin >= 0 && diffMin < 60) {
                if (diffMin <= 1) {
                    textView.text = "a minute ago"
                } else {
                    textView.text = "$diffMin minutes ago"
                }
            } else if (diffHours in 0..23) {
                if (diffHours <= 1) {
                    textView.text = "an hour ago"
                } else {
                    textView.text = "$diffHours hours ago"
                }
            } else if (diffDays in 0..28) {
                if (diffDays <= 1) {
                    textView.text = "a day ago"
                } else {
                    textView.text = "$diffDays days ago"
                }
            } else if (diffMonth in 1..11) {
                if (diffMonth <= 1) {
                    textView.text = "a month ago"
                } else {
                    textView.text = "$diffMonth months ago"
                }
            } else {
                // This compares calendar year fields, not elapsed time. It is reached only from
                // about 336 days (diffMonth 12) onward, so 340 days that span one new year gives 1
                // and prints "a year ago".
                val diffYear = currentTimeCalendar.get(Calendar.YEAR) - durationCalendar.get(Calendar.YEAR)

                if (diffYear <= 1) {
                    textView.text = "a year ago"
                } else {
                    textView.text = "$diffYear years ago"
                }
            }

        } else {
            textView?.text = ""
        }
    }

    /**
     * The section is cleared before inflating, so toggling open repeatedly rebuilds the list
     * instead of appending duplicates. Nothing happens when there are no comments.
     */
    private fun renderComments(item: AnnouncementItem, context: Context) {
        if (item.comments != null && item.comments!!.isNotEmpty()) {
            layoutCommentsSection?.removeAllViews()

            for (index in 0..item.comments!!.size-1) {
                val comment = item.comments!![index]
                // Inflating with a null parent drops the layout params declared in the XML root,
                // which is why explicit params are built below.
                val commentView = LayoutInflater.from(context).inflate(R.layout.item_comment_announcement, null)

                commentView.findViewById<TextView?>(R.id.tvCommentName)?.text = comment.createdByFullName
                commentView.findViewById<TextView?>(R.id.tvCommentBody)?.text = comment.content
                renderDurationString(commentView.findViewById<TextView?>(R.id.tvCommentDuration) , comment.createdAt)

                // Replies go into the comment view's own nested container, not into the shared
                // comments section.
                if (comment.replies != null && comment.replies!!.isNotEmpty()) {
                    renderCommentReplies(comment, context, commentView.findViewById<LinearLayout?>(R.id.layoutCommentReplies))
                }

                val parms = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                // LayoutParams margins are in raw pixels, so this is 10 px on every side
                // regardless of screen density.
                parms.topMargin = 10
                parms.bottomMargin = 10
                parms.leftMargin = 10
                parms.rightMargin = 10

                commentView.layoutParams = parms

                layoutCommentsSection?.addView(commentView)
            }
        }
    }

    /**
     * Rebuilds the reply list for one comment: it clears the container, adds one view per reply in
     * list order, then appends a single reply box after the last reply.
     */
    private fun renderCommentReplies(item: AnnouncementComment, context: Context, layoutCommentReplies: LinearLayout?) {
        if (item.replies != null && item.replies!!.isNotEmpty()) {
            layoutCommentReplies?.removeAllViews()
            for (index in 0..item.replies!!.size-1) {
                val reply = item.replies!![index]
                // Each reply view gets its own name, body and relative time through
                // renderDurationString, just as comments do.
                val commentView = LayoutInflater.from(context).inflate(R.layout.item_commentreply_item, null)

                commentView.findViewById<TextView?>(R.id.tvReplyName)?.text = reply.createdByFullName
                commentView.findViewById<TextView?>(R.id.tvReplyBody)?.text = reply.content
                renderDurationString(commentView.findViewById<TextView?>(R.id.tvReplyDuration) , reply.createdAt)

                val parms = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                parms.topMargin = 10
                parms.bottomMargin = 10
                parms.leftMargin = 10
                parms.rightMargin = 10

                commentView.layoutParams = parms

                layoutCommentReplies?.addView(commentView)
            }

            // The reply box is added once, after the loop, and only when at least one reply
            // exists, because the method returns early otherwise.
            val replyView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply_box, null)

            val parms = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            parms.topMargin = 10
            parms.bottomMargin = 10
            parms.leftMargin = 10
            parms.rightMargin = 10

            replyView.layoutParams = parms

            layoutCommentReplies?.addView(replyView)
        }
    }
}
