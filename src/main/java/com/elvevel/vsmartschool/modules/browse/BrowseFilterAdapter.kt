/*
 * Feeds BrowseItem names to a spinner-style widget, inflating one TextView row per item; setData
 * swaps the list and tells the widget to redraw.
 */
package com.elvevel.vsmartschool.modules.browse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.elvevel.vschoolcore.module.browse.model.BrowseItem
import com.elvevel.vsmartschool.R
import java.util.ArrayList

class BrowseFilterAdapter(
    var list: ArrayList<BrowseItem>,
    var context: Context,
) : BaseAdapter() {

    override fun getItem(position: Int): BrowseItem {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // Throws if an item has a null id, since the id is forced non-null.
        return list[position].id!!.toLong()
    }

    override fun getCount(): Int {
        return this.list.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The layout's root must be a TextView, or the cast below throws.
        val view = LayoutInflater.from(context).inflate(R.layout.item_filter_spinner, null)
        val item = view as TextView
        item.text = list[position].name
        return item
    }

    fun setData(list: ArrayList<BrowseItem>) {
        this.list = list
        notifyDataSetChanged()
    }
}
