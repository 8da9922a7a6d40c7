/*
 * Backs an expandable outline in which each CourseSection is a group and its items are the
 * children. Group rows show the section name. Child rows show the item name, a check mark when
 * completed, a highlighted background for the child at selectedGroup and selecltedChild, and a
 * grey title when offline with no local copy. The selection fields are set from outside and only
 * read while binding, so rows change only once they are rebound.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R

class ModuleAdapter(
        var list: List<CourseSection>,
        var context: Context,
        var connectionUtility: ConnectionUtility?
) : BaseExpandableListAdapter() {

    /**
     * -1 stands for no selection, since no real position is negative.
     */
    var selectedGroup = -1
    var selecltedChild = -1

    override fun getGroup(groupPosition: Int): Any {
        return list[groupPosition] ?: 0
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val module = list[groupPosition]

        var convertView: View? = convertView
        if (convertView == null) {
            val infalInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null root, so the parent's layout params are not applied.
            convertView = infalInflater.inflate(R.layout.item_outline_header, null)
        }

        convertView!!.findViewById<TextView>(R.id.title).text = module?.name
        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A section whose items are null reports zero children and shows none.
        return if (list[groupPosition]?.items == null) {
            0
        } else {
            list[groupPosition].items?.size!!
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // !! throws when items is null; the list asks only for positions below getChildrenCount.
        return list[groupPosition].items?.get(childPosition)!!
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val module: CourseSection = this.list[groupPosition]
        val lesson: SectionItem? = module.items!!.get(childPosition)

        var convertView: View? = convertView
        if (convertView == null) {
            val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.item_outline_child, null)
        }
        val title = convertView!!.findViewById<TextView>(R.id.tvTitleOutlineChild)
        val check = convertView.findViewById<ImageView>(R.id.ivCheck)
        title.text = lesson?.name
        // A null item or null isCompleted counts as not done.
        val isDone = lesson?.isCompleted ?: false
        if (isDone) {
            title.setTextColor(context.resources.getColor(R.color.yellow_light))
            check.visibility = View.VISIBLE
        } else {
            title.setTextColor(context.resources.getColor(R.color.text_blue_light))
            check.visibility = View.INVISIBLE
        }

        // Both indices must match: group 2, child 0 is highlighted only when selectedGroup is 2
        // and selecltedChild is 0.
        if (groupPosition == selectedGroup && childPosition == selecltedChild) {
            convertView.setBackgroundResource(R.drawable.fill_blue_1579)
        } else {
            convertView.setBackgroundResource(R.drawable.fill_blue_09_pure)
        }

        // Without a connectionUtility the device counts as offline.
        val isConnected = connectionUtility?.isConnected() ?: false
        // Only downloadState 1 counts as local; null or any other value does not.
        val isLocal = (lesson?.downloadState ?: 0) == 1

        // Runs after the completion colour and replaces it in every case, with grey when offline
        // and not local and text_blue_light otherwise, so only the check mark still shows
        // completion.
        if (!isConnected && !isLocal) {
            title.setTextColor(context.resources.getColor(R.color.grey_b6))
        } else {
            title.setTextColor(context.resources.getColor(R.color.text_blue_light))
        }
        return convertView
    }

    override fun getGroupCount(): Int {
        return list.size
    }

    /**
     * Group ids are positions, like child ids.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

}
