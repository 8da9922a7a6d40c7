/*
 * Shows a book's table of contents in a list and returns the chosen entry to the hosting activity.
 * Once the view exists, it gets the activity-scoped TocTabViewModel, builds the adapter and then
 * observes the contents for the path in its arguments. An empty result shows the no-contents
 * message. Tapping an entry sends it back as the activity result and closes the activity.
 */
package com.elvevel.vtreader.modules.navigation.school.toc

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.di.TocTabViewModel
import java.io.Serializable

class TocList : Fragment() {

    private lateinit var list: RecyclerView
    private lateinit var adapter: TocListAdapter
    private lateinit var viewModel: TocTabViewModel

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layoutInflater.inflate(R.layout.tab_toc_list_fragment, container, false)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!).get(TocTabViewModel::class.java)
        setupUi()
        // setupUi must run first, because the observer submits to the lateinit adapter. Without
        // arguments, nothing is observed and the list stays empty.
        if(arguments != null) subscribeToData(arguments!!.getString("file_path")!!)
    }

    private fun setupUi() {
        // Missing arguments fall back to light mode.
        val darkMode = arguments?.getBoolean("INTENT_DARK_MODE") ?: false
        list = view?.findViewById(R.id.listToc) as RecyclerView

        adapter = TocListAdapter ({
            val intent = Intent()
            // The link travels in the toc_item extra with result code 1125, and the activity then
            // finishes, so a selection closes the whole screen.
            intent.putExtra("toc_item", it as Serializable)
            activity!!.setResult(1125, intent)
            activity!!.finish()
        }, darkMode)

        if(darkMode){
            if (isAdded)
                view?.findViewById<TextView>(R.id.tvNoToc)?.setTextColor(
                    requireContext().resources.getColor(R.color.whitefafa)
                )
        }else{
            if (isAdded)
                view?.findViewById<TextView>(R.id.tvNoToc)?.setTextColor(
                    requireContext().resources.getColor(R.color.vsmartschool_gray_dark)
                )
        }

        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }


    private fun subscribeToData(path: String) {
        // If getTocData returns null, no observer is added. Observing with viewLifecycleOwner
        // stops updates once the view is destroyed.
        viewModel.getTocData(path)?.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                adapter.submitList(it)
            } else {
                adapter.submitList(null)
                view!!.findViewById<TextView>(R.id.tvNoToc).visibility = View.VISIBLE
            }
        })
    }


}
