/*
 * Supplies subject names to an AdapterView, building each row from the same TextView layout as the
 * grading filter. setData replaces the list and triggers a redraw.
 */
package com.elvevel.vsmartschool.modules.testguru

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.elvevel.vschoolcore.module.testguru.SubjectItem
import com.elvevel.vsmartschool.R

class SubjectFilterAdapter(
        var list: ArrayList<SubjectItem>,
        var context: Context
) : BaseAdapter() {
    override fun getCount(): Int = list.size
    override fun getItem(p0: Int): SubjectItem = list[p0]

    /**
     * All rows share id 0.
     */
    override fun getItemId(p0: Int): Long {
        return 0L
    }

    /**
     * A new TextView is inflated on each call, and p1 is never reused.
     */
    override fun getView(p0: Int, p1: View?, p2: ViewGroup?): View {
        val view: TextView = LayoutInflater.from(context).inflate(R.layout.item_filter_spinner_testguru, null) as TextView
        view.text = list[p0].name
        return view
    }

    fun setData(list: ArrayList<SubjectItem>) {
        // The passed list is stored as the same reference, so later changes to it appear at the
        // next redraw.
        this.list = list

        notifyDataSetChanged()
    }
}
