/*
 * Shows the book's bookmarks in a list and hands a tapped bookmark back to the hosting activity.
 * Once the view exists, it takes the activity's TocTabViewModel and builds the adapter whose click
 * handler returns the bookmark. It then observes bookmark data for the file path from its
 * arguments, so setupUi must run before subscribeToData fills the adapter.
 */
package com.elvevel.vtreader.modules.navigation.toctab.bookmark

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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
import com.elvevel.vtreader.modules.navigation.toctab.TabActivity.Companion.GET_BOOKMARK
import timber.log.Timber

class BookmarkList: Fragment() {

    private lateinit var viewModel: TocTabViewModel
    private lateinit var adapter: BookmarkListAdapter
    private lateinit var list: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layoutInflater.inflate(R.layout.tab_bookmark_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No factory is passed here because this returns the instance TabActivity already created
        // with its factory in onCreate.
        viewModel = ViewModelProviders.of(activity!!).get(TocTabViewModel::class.java)
        setupUi()
        val arg = arguments
        if (arg != null) {
            // Arguments without "file_path" make this throw.
            subscribeToData(arg.getString("file_path")!!)
        }
    }

    private fun setupUi() {
        list = requireView().findViewById(R.id.listBookmarks)
        adapter = BookmarkListAdapter { vtbookmark: VTBookmark ->
            val intent = Intent()
            // The bookmark travels as a Parcelable extra under "bookmark_item", with GET_BOOKMARK
            // used as the result code itself.
            intent.putExtra("bookmark_item", vtbookmark as Parcelable)
            activity!!.setResult(GET_BOOKMARK, intent)
            activity!!.finish()
        }
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    private fun subscribeToData(path: String) {
        // A null result from the view model means nothing is observed, and observation follows
        // this fragment's lifecycle.
        viewModel.getBookmarksData(path)?.observe(this, Observer {
            if (it.isNotEmpty()) {
                Timber.d("Size: ${it.size}")
                adapter.submitList(it)
            } else
            {
                // An empty result clears the list and shows the no-bookmark message.
                adapter.submitList(null)
                requireView().findViewById<TextView>(R.id.tvNoBookmark).visibility = View.VISIBLE
            }
        })
    }

}
