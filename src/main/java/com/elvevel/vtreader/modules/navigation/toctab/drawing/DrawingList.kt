/*
 * Shows one book's drawings in a list and hands the tapped drawing back to the host activity as
 * its result. The view model is taken from the activity, so it is shared with whatever else that
 * activity hosts. Once the view exists, the adapter is built before the data is observed, because
 * the observer submits lists into that adapter. Tapping a row stores the drawing under
 * "drawing_item", sets result code GET_DRAWING and finishes the activity.
 */
package com.elvevel.vtreader.modules.navigation.toctab.drawing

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
import com.elvevel.vtreader.modules.navigation.toctab.TabActivity.Companion.GET_DRAWING
import timber.log.Timber

class DrawingList : Fragment() {

  private lateinit var viewModel: TocTabViewModel

  private lateinit var adapter: DrawingListAdapter
  private lateinit var list: RecyclerView

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    return layoutInflater.inflate(R.layout.tab_drawing_list_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel = ViewModelProviders.of(activity!!).get(TocTabViewModel::class.java)
    setupUi()
    // load data
    arguments?.let { bundle ->
      val currentBookPath = bundle.getString("file_path")!!
      subscribeToData(currentBookPath)
    }
  }

  private fun setupUi() {
    list = view!!.findViewById(R.id.listDrawings)
    adapter = DrawingListAdapter { drawing ->
      val intent = Intent().apply {
        putExtra("drawing_item", drawing as Parcelable)
      }
      activity!!.setResult(GET_DRAWING, intent)
      activity!!.finish()
    }
    list.layoutManager = LinearLayoutManager(context)
    list.adapter = adapter
  }

  private fun subscribeToData(path: String) {
    // If the view model returns null, no observer is attached, so neither rows nor the empty-state
    // label appear.
    viewModel.getDrawingsData(path)?.observe(this, Observer {
      if (it.isNotEmpty()) {
        Timber.d("Size: ${it.size}")
        adapter.submitList(it)
      } else {
        // An empty result clears the adapter and reveals the "no drawing" label instead.
        adapter.submitList(null)
        view!!.findViewById<TextView>(R.id.tvNoDrawing).visibility = View.VISIBLE
      }
    })
  }
}
