/*
 * Feeds a list of section names to an AdapterView with a drop-down, such as a Spinner. The closed
 * view shows the name and calls show() on the arrow, while each drop-down entry shows the name and
 * calls hide() on it. Both methods inflate a new row on every call and do not reuse convertView.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

class SectionAdapter(
    var list: ArrayList<String>,
    var context: Context?,
    var listener: SectionAdapterListener? = null
): BaseAdapter() {
    var selectedName: String = ""

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): String {
        // Positions outside 0 until list.size throw IndexOutOfBoundsException.
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so an id follows the slot rather than the name when the
        // list changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val lInflater = LayoutInflater.from(context)
        // Inflated with a null parent, so this view is built fresh each time, independent of the
        // passed convertView and parent.
        val view = lInflater.inflate(R.layout.item_tg_section_item, null)
        val tvQuestionGroup = view.findViewById<TextView>(R.id.tvQuestionGroup)
        val ivArrowDown = view.findViewById<ImageView>(R.id.tvArrowDown)

        tvQuestionGroup.text = list[position]
        ivArrowDown.show()
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val lInflater = LayoutInflater.from(context)
        val view = lInflater.inflate(R.layout.item_tg_section_item, null)
        val tvQuestionGroup = view.findViewById<TextView>(R.id.tvQuestionGroup)
        val ivArrowDown = view.findViewById<ImageView>(R.id.tvArrowDown)

        tvQuestionGroup.text = list[position]
        // The drop-down rows reuse the same layout as the closed view and differ only in this
        // call.
        ivArrowDown.hide()
        return view
    }

}
