/*
 * Binds one enumeration row with a 1-based number label and the stored answer in an editable
 * field.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.adapter

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.module.testguru.EnumerationViewItem
import com.elvevel.vsmartschool.R

class EnumerationVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    var tvIndex: TextView = itemView.findViewById(R.id.tvIndex)
    var etEnumeration: EditText = itemView.findViewById(R.id.etEnumeration)

    fun bind(item: EnumerationViewItem, index: Int) {
        // Position 0 is shown as "1. ", position 4 as "5. ".
        tvIndex.text = "${index + 1}. "
        // A null answer clears the field, so a recycled row does not keep an earlier item's text.
        etEnumeration.setText(item.answer ?: "")
    }

}
