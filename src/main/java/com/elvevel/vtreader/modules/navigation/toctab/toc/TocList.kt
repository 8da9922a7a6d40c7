/*
 * Shows a publication's table of contents, loaded through an activity-scoped TocTabViewModel for
 * the "file_path" argument. Tapping an entry returns its Link to the host activity as the
 * "toc_item" extra with result code GET_TOC, then finishes that activity. An empty result shows
 * the tvNoToc message.
 */
package com.elvevel.vtreader.modules.navigation.toctab.toc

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
import com.elvevel.vtreader.modules.navigation.toctab.TabActivity.Companion.GET_TOC

class TocList : Fragment() {

    private lateinit var viewModel: TocTabViewModel
    private lateinit var list: RecyclerView
    private lateinit var adapter: TocListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.tab_toc_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity makes this fragment share one view model instance with the
        // activity's other fragments.
        viewModel = ViewModelProviders.of(activity!!).get(TocTabViewModel::class.java)
        // setupUi must run before subscribeToData, because the observer uses the lateinit adapter.
        setupUi()
        if (arguments != null) {
            // Without arguments nothing is observed, so the list stays blank and tvNoToc stays in
            // its layout state.
            val file_path = arguments!!.getString("file_path")!!
            subscribeToData(file_path)
        }
    }

    private fun setupUi() {
        // The view is non-null here because setupUi is only called from onViewCreated.
        list = view?.findViewById<RecyclerView>(R.id.listToc)!!
        adapter = TocListAdapter(clickListener = { link ->
            val intent = Intent()
            intent.putExtra("toc_item", link)
            activity!!.setResult(GET_TOC, intent)
            activity!!.finish()
        })
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    private fun subscribeToData(file_path: String) {
        // If getTocData returns null, the safe call skips observing and the list stays blank.
        viewModel.getTocData(file_path)?.observe(this, Observer {
            if (it.isNotEmpty()) {
                adapter.submitList(it)
            } else {
                // Submitting null clears any rows shown from an earlier non-empty emission before
                // the empty message appears.
                adapter.submitList(null)
                requireView().findViewById<TextView>(R.id.tvNoToc).visibility = View.VISIBLE
            }
        })
    }
}
