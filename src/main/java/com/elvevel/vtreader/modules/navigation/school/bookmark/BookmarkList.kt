/*
 * Shows the bookmarks of one file as a vertical list, and when a bookmark is tapped it returns
 * that bookmark to the hosting activity as the activity's result and closes the activity.
 * onViewCreated gets the view model shared at activity scope, then builds the adapter and list in
 * setupUi, and only after that subscribes to data. This order matters because the observer passes
 * data to the adapter. Both the dark-mode flag and the file path come from the fragment arguments.
 */
package com.elvevel.vtreader.modules.navigation.school.bookmark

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
import com.elvevel.vtreader.core.model.VTBookmark
import timber.log.Timber

class BookmarkList : Fragment() {

    private lateinit var adapter: BookmarkListAdapter
    private lateinit var list: RecyclerView
    private lateinit var viewModel: TocTabViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layoutInflater.inflate(R.layout.tab_bookmark_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so every request from the same activity gets this same
        // TocTabViewModel instance.
        viewModel = ViewModelProviders.of(activity!!).get(TocTabViewModel::class.java)
        setupUi()

        // With no arguments there is no subscription, so the list stays empty and the empty-state
        // text keeps its layout visibility.
        if (arguments != null) {
            subscribeToData(arguments!!.getString("file_path")!!)
        }
    }

    /**
     * Puts the chosen bookmark into the result intent under "bookmark_item", so VTBookmark must be
     * storable as an intent extra. It then finishes the activity so that the caller receives the
     * result.
     */
    private fun bookmarkTrigger(item: VTBookmark) {
        val intent = Intent()
        intent.putExtra("bookmark_item", item)

        // 1126 is the result code for a selected bookmark
        activity!!.run {
            setResult(1126, intent)
            finish()
        }
    }

    private fun setupUi() {
        // Missing arguments and a missing key both fall back to the light colours.
        val isDarkMode: Boolean = arguments?.getBoolean("INTENT_DARK_MODE")
            ?: false

        // Relies on onCreateView having returned the inflated layout, because view is read with
        // !!.
        view!!.findViewById<RecyclerView>(R.id.listBookmarks).also {
            list = it
        }

        adapter = BookmarkListAdapter(
            onItemClicked = { bookmarkTrigger(it) },
            darkMode = isDarkMode
        )
        // Only the empty-state text is coloured here. Row titles get their colour in
        // ViewHolder.bind from the same flag.
        if (isDarkMode) {
            if (isAdded()) {
                view?.findViewById<TextView>(R.id.tvNoBookmark)
                    ?.setTextColor(getResources().getColor(R.color.whitefafa))
            }
        } else {
            if (isAdded()) {
                view?.findViewById<TextView>(R.id.tvNoBookmark)
                    ?.setTextColor(getResources().getColor(R.color.vsmartschool_gray_dark))
            }
        }

        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    private fun subscribeToData(rootPath: String) {

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. If the view
        // model returns null LiveData, nothing is observed.
        viewModel.getBookmarksData(rootPath)?.observe(
            viewLifecycleOwner,
            Observer { data ->
                data.isNotEmpty().let {
                    if (it) {
                        Timber.d("Size: ${data.size}")
                        // ListAdapter diffs the new list against the current one and updates only
                        // the changed rows.
                        adapter.submitList(data)
                    } else {
                        // Submitting null clears every row, for example all three rows after a
                        // list of three bookmarks shrinks to none, and the empty-state text is
                        // shown.
                        adapter.submitList(null)
                        view!!.findViewById<TextView>(R.id.tvNoBookmark)
                            .visibility = View.VISIBLE
                    }
                }
            }
        )
    }
}
