/*
 * Lists a book's highlights, using the book id from the arguments and the activity-scoped
 * TocTabViewModel. initUi builds the adapter and its listener, and must run before initData, whose
 * observer submits lists to that adapter. Tapping a highlight returns it to the calling activity
 * as the result. The delete action goes to the view model. Editing a note opens
 * HighlightNoteDialog, whose callbacks copy, share, delete or save the note for that item.
 */
package com.elvevel.vtreader.modules.navigation.school.highlight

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
import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.util.UiUtil
import com.elvevel.vtreader.core.view.reader.HighlightNoteDialog
import timber.log.Timber

class HighlightList: Fragment() {

    lateinit var viewModel: TocTabViewModel

    private lateinit var highlightAdapter: HighlightListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tab_highlight_list_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the same activity-scoped instance that DrawingList gets when both fragments run
        // in one activity.
        viewModel = ViewModelProviders.of(activity!!).get(TocTabViewModel::class.java)
        initUi()
        // Must follow initUi so highlightAdapter is initialized before any list arrives.
        initData()

    }

    private fun initUi(){
        val darkMode = arguments?.getBoolean("INTENT_DARK_MODE")?:false

        highlightAdapter = HighlightListAdapter(object : HighlightAdapterListener{
            // Long presses are deliberately ignored.
            override fun onLongClick(highlight: HighlightData) {

            }

            override fun onClick(highlight: HighlightData) {
                val intent = Intent()

                // The cast requires HighlightData to be Parcelable, otherwise it throws on tap.
                intent.putExtra("highlight_item", highlight as Parcelable)
                // Result code telling the reader that a highlight was picked
                activity!!.setResult(1127, intent)
                activity!!.finish()
            }

            override fun delete(highlightId: Int) {
                viewModel.deleteHighlight(highlightId)
                // The toast appears as soon as deletion is requested, without waiting for a
                // result.
                Toast.makeText(context, getString(R.string.deleted), Toast.LENGTH_SHORT).show()
            }

            override fun editNote(highlight: HighlightData) {
                showHighlightNoteDialog(highlight)
            }

        }, darkMode)

        // The view is non-null here because this runs from onViewCreated; the !! throws if the
        // recycler id is absent.
        view?.findViewById<SwipeMenuRecyclerView>(R.id.swipMenuRvHighlights)!!.layoutManager = LinearLayoutManager(context)
        view?.findViewById<SwipeMenuRecyclerView>(R.id.swipMenuRvHighlights)!!.adapter = highlightAdapter

        if (darkMode){
            // The isAdded check guards requireContext.
            if (isAdded) view?.findViewById<TextView>(R.id.tvNoHighlight)?.setTextColor(requireContext().resources.getColor(R.color.whitefafa))
        }
        else {
            if (isAdded) view?.findViewById<TextView>(R.id.tvNoHighlight)?.setTextColor(requireContext().resources.getColor(R.color.vsmartschool_gray_dark))
        }

    }

    private fun initData(){
        // With no arguments the id is -1 and nothing is observed; when arguments exist but lack
        // "vtbook_id", getInt yields 0 and book 0 is observed.
        val bookId = arguments?.getInt("vtbook_id", 0)?: -1

        if (bookId != -1){
            // Observing with viewLifecycleOwner removes the observer when the view is torn down.
            viewModel.getHighlightsData(bookId).observe(this.viewLifecycleOwner, Observer<List<HighlightData>> { list ->
                if(list.isNotEmpty()) {
                    Timber.d("Highlights Size: ${list.size}")
                    highlightAdapter.submitList(list)
                    for (highlight in list){
                        Timber.d("Highlight: ${highlight.rangy}")
                        Timber.d("Highlight: ${highlight.content}")
                    }
                }
                else {
                    // Null clears the adapter before the empty-state text is shown.
                    highlightAdapter.submitList(null)
                    view!!.findViewById<TextView>(R.id.tvNoHighlight).visibility = View.VISIBLE
                }
            })
        }
    }

    /**
     * Builds a callback bound to this one highlight, then shows the note dialog under the tag
     * "note_dialog".
     */
    private fun showHighlightNoteDialog(item: HighlightData){
        val callback = object: HighlightNoteDialog.Callback {
            override fun copy() {
                Timber.d("Highlight is copied! -> ${item.content}")
                // context!! throws if the user copies after the fragment has detached.
                UiUtil.copyToClipboard(context!!, item.content)
                Toast.makeText(context, getString(com.elvevel.vtreader.core.R.string.copied), Toast.LENGTH_SHORT).show()
            }

            override fun share() {
                UiUtil.share(context!!, item.content)
            }

            override fun delete() {
                Timber.d("Highlight is deleted! -> ${item.rangy}")
                // Deletes through the same view model call as the adapter's delete path, here by
                // item.id.
                viewModel.deleteHighlight(item.id)
                Toast.makeText(context, getString(com.elvevel.vtreader.core.R.string.deleted), Toast.LENGTH_SHORT).show()
            }

            override fun saveNote(note: String) {
                Timber.d("Note is saved -> $note")
                // The note is saved without any toast or confirmation.
                viewModel.saveNote(item.id, note)

            }

            override fun onDismiss() {
                Timber.d("Highlight Note Dialog is dimissed!")
            }

        }

        val dialog = HighlightNoteDialog.newInstance(item, callback, false)

        val ft = fragmentManager?.beginTransaction()
        // Any earlier dialog with the same tag is removed in this transaction, so only one note
        // dialog is shown at a time.
        val prev = fragmentManager?.findFragmentByTag("note_dialog")
        if (prev != null) {
            ft?.remove(prev)

        }
        // Adding to the back stack lets the back button pop the dialog.
        ft?.addToBackStack(null)
        // ft!! throws when the fragment has no fragmentManager; show commits the transaction with
        // the tag.
        dialog.show(ft!!, "note_dialog")
    }
}
