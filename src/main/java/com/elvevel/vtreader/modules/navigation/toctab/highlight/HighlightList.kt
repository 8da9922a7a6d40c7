/*
 * Lists one book's highlights in a swipe-menu list and routes each row action either to the shared
 * view model or to the host activity. The view model is taken from the activity. The adapter must
 * be attached before the data is observed, because the observer submits into it. A tap returns the
 * highlight as the activity result and closes the activity, and a delete goes straight to the view
 * model. Editing a note opens a dialog whose copy, share, delete and save actions all act on that
 * same highlight.
 */
package com.elvevel.vtreader.modules.navigation.toctab.highlight

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.tubb.smrv.SwipeMenuRecyclerView
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.di.TocTabViewModel
import com.elvevel.vtreader.modules.navigation.toctab.TabActivity.Companion.GET_HIGHLIGHT
import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.util.UiUtil
import com.elvevel.vtreader.core.view.reader.HighlightNoteDialog
import timber.log.Timber

class HighlightList : Fragment() {

  lateinit var viewModel: TocTabViewModel

  private lateinit var highlightAdapter: HighlightListAdapter


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.tab_highlight_list_fragment, null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel = ViewModelProviders.of(activity!!).get(TocTabViewModel::class.java)
    initUi()
    initData()
  }

  private fun initUi() {
    highlightAdapter = HighlightListAdapter(object : HighlightAdapterListener {
      override fun onClick(highlight: HighlightData) {
        val intent = Intent().apply {
          // The caller reads the highlight under "highlight_item" together with result code
          // GET_HIGHLIGHT after the activity finishes.
          putExtra("highlight_item", highlight as Parcelable)
        }
        activity!!.setResult(GET_HIGHLIGHT, intent)
        activity!!.finish()
      }

      override fun onLongClick(highlight: HighlightData) {
      }

      override fun delete(highlightId: Int) {
        // The deletion is sent to the view model at once, with no confirmation; the toast only
        // reports it.
        viewModel.deleteHighlight(highlightId)
        Toast.makeText(context, getString(R.string.deleted), Toast.LENGTH_SHORT).show()
      }

      override fun editNote(highlight: HighlightData) {
        showHighlightNoteDialog(highlight)
      }
    })
    view!!.findViewById<SwipeMenuRecyclerView>(R.id.swipMenuRvHighlights).layoutManager = LinearLayoutManager(context)
    view!!.findViewById<SwipeMenuRecyclerView>(R.id.swipMenuRvHighlights).adapter = highlightAdapter
  }

  private fun initData() {
    // With no arguments the id is -1 and nothing is observed. With arguments but no "vtbook_id"
    // key the id is 0, which is not -1, so highlights for book id 0 are requested.
    val vtBookId = arguments?.getInt("vtbook_id", 0) ?: -1
    if (vtBookId != -1) {
      viewModel.getHighlightsData(vtBookId).observe(this, Observer {
        if (it.isNotEmpty()) {
          Timber.d("Highlights Size: ${it.size}")
          highlightAdapter.submitList(it)

          // debug highlights
          for (highlight in it) {
            Timber.d("Highlight: ${highlight.rangy}")
            Timber.d("Highlight: ${highlight.content}")
          }
        } else {
          // An empty result clears the adapter and shows the empty-state label.
          highlightAdapter.submitList(null)
          view!!.findViewById<TextView>(R.id.tvNoHighlight).visibility = View.VISIBLE
        }
      })
    }
  }

  // high light Dialog Note
  private fun showHighlightNoteDialog(item: HighlightData) {
    val dialog = HighlightNoteDialog.newInstance(item, object : HighlightNoteDialog.Callback {
      override fun copy() {
        Timber.d("Highlight is copied! -> ${item.content}")
        UiUtil.copyToClipboard(context!!, item.content)
        Toast.makeText(context, getString(com.elvevel.vtreader.core.R.string.copied), Toast.LENGTH_SHORT).show()
      }

      override fun share() {
        UiUtil.share(context!!, item.content)
      }

      override fun delete() {
        Timber.d("Highlight is deleted! -> ${item.rangy}")
        viewModel.deleteHighlight(item.id)
        Toast.makeText(context, getString(com.elvevel.vtreader.core.R.string.deleted), Toast.LENGTH_SHORT).show()
      }

      override fun saveNote(note: String) {
        Timber.d("Note is saved -> $note")
        // Only the highlight id and the note text go to the view model; the highlight object held
        // here is left unchanged.
        viewModel.saveNote(item.id, note)
      }

      override fun onDismiss() {
        Timber.d("Highlight Note Dialog is dimissed!")
      }
    }, false)

    // Any earlier dialog tagged "note_dialog" is removed in the same transaction, so at most one
    // note dialog is shown. Adding to the back stack lets Back close it.
    val ft = fragmentManager?.beginTransaction()
    val prev = fragmentManager?.findFragmentByTag("note_dialog")
    if (prev != null && ft != null) {
      ft.remove(prev)
    }
    ft?.addToBackStack(null)
    // ft is null when the fragment has no fragment manager, so this call requires the fragment to
    // be attached.
    dialog.show(ft!!, "note_dialog")
  }
}
