/*
 * Shows a full-screen menu with a course name and its sections as an expandable list, every group
 * expanded and the given group and child marked on the adapter. onViewCreated runs initViews to
 * find the list, and each onResume then rebuilds the adapter from the constructor fields through
 * updateData. Tapping a child dismisses the dialog and hands its group and child positions to the
 * listener, unless the device is offline and the item is not downloaded.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.cloak
import com.elvevel.vsmartschool.util.show
import java.util.ArrayList

class ModuleMenuDialog(
    var courseName: String = "",
    var sections: List<CourseSection> = ArrayList(),
    var selectedModuleIndex: Int = -1,
    var selectedItemIndex: Int = -1,
    val connectionUtility: ConnectionUtility? = null,
    var listener: ModuleMenuDialogListener?=null
): DialogFragment() {

    /**
     * Stays null when initViews finds no attached view, so every list call in updateData does
     * nothing.
     */
    private var listview: ExpandableListView?=null
    private var adapter: ModuleAdapter?=null

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_module_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        updateData()
    }

    /**
     * Can be called again after changing the fields; an empty sections list hides the list and
     * returns early, leaving any earlier adapter and click handler in place.
     */
    fun updateData(){
        // Name dari pelajaran
        val name = view?.findViewById<TextView>(R.id.tvLessonName)
        name?.text=courseName
        if(sections==null || sections.isEmpty()){
            listview?.cloak()
            return
        }else{
            listview?.show()
        }
        // Buid Expandable List
        context?.let {
            adapter = ModuleAdapter(sections, it, connectionUtility)
        }
        adapter?.selectedGroup = selectedModuleIndex
        adapter?.selecltedChild = selectedItemIndex
        listview?.setAdapter(adapter)
        // Expand all module
        val groupCount = adapter!!.groupCount
        for(i in 0 until groupCount){
            listview?.expandGroup(i)
        }
        // A position past the end of sections or its items gives a null item, which is still
        // dismissed and reported. A tap is ignored only when the item exists, a connection utility
        // was given, isConnected returns false and downloadState is not 1.
        listview?.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->

            val item = if(sections.size>groupPosition && sections[groupPosition].items?.size?:0>childPosition) sections[groupPosition].items!![childPosition] else null
            // Jika item tersedia, tapi belum di download, dan user tidak online maka cegah click
            if(item==null || connectionUtility?.isConnected()!=false || item.downloadState==1) {
                dismiss()
                listener?.onItemClicked(groupPosition, childPosition)
            }else{
                return@setOnChildClickListener false
            }
            return@setOnChildClickListener false
        }
    }

    fun initViews(){
        if(isAdded && view!=null) {
            listview = view?.findViewById<ExpandableListView>(R.id.expandModules)

        }
        // Close only dismisses the dialog; the listener is not told.
        view?.findViewById<Button>(R.id.btnClose)?.setOnClickListener{
            dismiss()
        }
    }

}
