/*
 * Holds the label and the background container of one assessment-type row, which
 * AssessmentTypeAdapter recolours to mark the selected type.
 */
package com.elvevel.vsmartschool.modules.testguru

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vsmartschool.R

class AssessmentTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var type: TextView = itemView.findViewById(R.id.tvType)
    var background: ConstraintLayout = itemView.findViewById(R.id.clMainLayout)
}
