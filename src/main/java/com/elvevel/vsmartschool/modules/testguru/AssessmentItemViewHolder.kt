/*
 * Fills one assessment row. The background tint and icon follow the difficulty string, and the
 * text fields show the name, a zero-padded question count and a day and time range. A click is
 * forwarded to the listener with the bound item. Views are looked up once in the constructor and
 * reused across bind calls, since every call resets each of them.
 */
package com.elvevel.vsmartschool.modules.testguru

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.testguru.AssessmentItem
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.setSafeOnClickListener

class AssessmentItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mainLayout: ConstraintLayout = itemView.findViewById(R.id.clMainLayout)
    var questionTitle: TextView = itemView.findViewById(R.id.tvAssessmentTitle)
    var schedule: TextView = itemView.findViewById(R.id.tvAssessmentSchedule)
    var noOfQuestions: TextView = itemView.findViewById(R.id.tvNoOfQuestions)
    var difficultyIcon: ImageView = itemView.findViewById(R.id.ivDifficultyLevel)

    /**
     * context must not be null despite its default: the colour lookup asserts it with !!, which
     * throws a NullPointerException otherwise.
     */
    fun bind(context: Context? = null, item: AssessmentItem, listener: ItemListener? = null) {
        val radius = 10F
        val backgroundStyle = GradientDrawable()

        // Difficulty matching is exact and case-sensitive; any other value, such as "high", gives
        // a transparent background.
        backgroundStyle.setColor(ContextCompat.getColor(context!!, when (item.difficulty) {
            "HIGH" -> R.color.orange_ff80_light
            "MEDIUM" -> R.color.red_d81d_light
            "LOW" -> R.color.blue_1190_light
            else -> android.R.color.transparent
        }))
        backgroundStyle.cornerRadius = radius
        mainLayout.background = backgroundStyle

        questionTitle.text = item.name
        // Only single digits are padded: 7 becomes "07", while 12 stays "12".
        noOfQuestions.text = if (item.count < 10) "0" + item.count.toString() else "" + item.count.toString()
        schedule.text = "${item.day} ${item.startTime} - ${item.endTime}"
        // Resource 0 for an unknown difficulty leaves the icon empty instead of keeping a recycled
        // row's old image.
        difficultyIcon.setImageResource(when (item.difficulty) {
            "HIGH" -> R.drawable.ic_difficulty_high
            "MEDIUM" -> R.drawable.ic_difficulty_medium
            "LOW" -> R.drawable.ic_difficulty_low
            else -> 0
        })

        // The click handler is set again on every bind, so a recycled view reports the item it
        // currently shows.
        itemView.setSafeOnClickListener {
            listener?.onItemClick(item)
        }
    }

}
