/*
 * Backs an expandable outline of course sections. Each section is a group whose header shows its
 * name, and each of its items is a child row showing the item's name. Counts and lookups index
 * straight into list, so replacing list changes what the view reads next, though nothing here
 * notifies the view. A view is reused when convertView is given and is otherwise inflated from the
 * header or child layout.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vsmartschool.R

class LessonOutlineAdapter(
    var list: List<CourseSection?>,
    var context: Context,
) : BaseExpandableListAdapter() {
    override fun getChild(groupPosition: Int, childPosititon: Int): Any {
        // This throws if the section, its items or the chosen child is null. Otherwise the child
        // is returned as Any.
        return list[groupPosition]!!.items!![childPosititon]!!
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        // A null section or items list throws here. A null child leaves the title text null.
        val childText = list[groupPosition]?.items!![childPosition]
        val view: View = convertView ?: (
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater
                ).inflate(R.layout.item_outline_child2, null)
        view.findViewById<TextView>(R.id.tvTitle).text = childText?.name
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A null section or a null items list counts as zero children, so that group shows no
        // rows.
        return list[groupPosition]?.items?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return list[groupPosition] ?: 0
    }

    override fun getGroupCount(): Int {
        return list.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        val headerText = list[groupPosition]?.name

        val view: View = convertView ?: (
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater
                ).inflate(R.layout.item_outline_header2, null)
        view.findViewById<TextView>(R.id.tv_name).text = headerText
        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
