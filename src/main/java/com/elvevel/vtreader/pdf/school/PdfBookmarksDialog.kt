/*
 * Shows a bottom sheet with two tabs: the user's own bookmarks and the document's table of
 * contents. Both come from a PdfViewModel shared with the host activity. onCreateDialog inflates
 * the sheet at 70% of screen height and gets the view model. onStart then expands the sheet and
 * runs initViews, which builds both adapters, observes the bookmark, TOC and tab-flag LiveData,
 * and wires the tab headers. Row taps send a page index to the listener given to setListener,
 * while edit and delete open AlertDialogs that call back into the view model.
 */
package com.elvevel.vtreader.pdf.school

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tubb.smrv.SwipeMenuRecyclerView
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.PdfViewModel
import com.elvevel.vtreader.core.model.PdfBookmark
import dagger.android.support.AndroidSupportInjection
import timber.log.Timber
import javax.inject.Inject

class PdfBookmarksDialog : BottomSheetDialogFragment() {

    private lateinit var viewModel: PdfViewModel

    private lateinit var customBookmarksAdapter: PdfCustomBookmarksAdapter
    private lateinit var tocAdapter: PdfTocAdapter

    /**
     * Kept from onCreateDialog so initViews can look up the tab headers and the list by id inside
     * this dialog's content.
     */
    private var bookmarksDialog: Dialog? = null
    /**
     * Taken from the content view's parent so onStart can open the sheet fully rather than at its
     * peek height.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    companion object {
        /**
         * Argument key read in initViews; with no argument, the day colors are used.
         */
        const val ARG_NIGHT_MODE = "NIGHT_MODE"
        private var dialogInstance: PdfBookmarksDialog? = null

        @JvmStatic
        fun getInstance(): PdfBookmarksDialog {

            // The first call creates the fragment, and later calls reuse it until it is destroyed.
            if (dialogInstance == null) {
                synchronized(this) {
                    dialogInstance = PdfBookmarksDialog()
                }
            }

            return dialogInstance!!
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var listener: PdfBookmarksDialogListener? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set by the time
        // onCreateDialog asks for the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static field lets go of this fragment, so the next getInstance builds a new one.
        dialogInstance = null
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bookmarksDialog = super.onCreateDialog(savedInstanceState)
        val view = View.inflate(context, R.layout.fragment_bookmarks_dialog_school, null)
        val displayMetrics: DisplayMetrics? = activity?.resources?.displayMetrics
        displayMetrics?.run {
            val layoutParams: ConstraintLayout.LayoutParams =
                ConstraintLayout.LayoutParams((widthPixels).toInt(), (heightPixels * 0.7).toInt())
            view.findViewById<ConstraintLayout>(R.id.layout_bookmarks_dialog).layoutParams =
                layoutParams
        }
        bookmarksDialog?.setContentView(view)
        // After setContentView, the view's parent is the bottom sheet container, which is what
        // BottomSheetBehavior is attached to.
        behavior = BottomSheetBehavior.from(view.parent as View)

        // Scoped to the activity, so the bookmarks, TOC and chosen tab are shared with the reader
        // screen and outlive this fragment.
        viewModel =
            ViewModelProviders.of(activity!!, viewModelFactory)[PdfViewModel::class.java]

        return bookmarksDialog!!
    }

    override fun onStart() {
        super.onStart()
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // Called on every start, so the adapters and observers are built again each time the sheet
        // becomes visible.
        initViews()
    }

    private fun initViews() {
        // Falls back to false when there is no arguments bundle.
        val isNightMode = arguments?.getBoolean(ARG_NIGHT_MODE, false) ?: false

        // The lambdas in order: a tap turns to the bookmark's page and closes the sheet, the
        // second opens the rename dialog, and the third opens the delete confirmation.
        customBookmarksAdapter = PdfCustomBookmarksAdapter(
            {
                listener?.onTurnPage(it.pageIndex)
                dismiss()
            },
            {
                showEditBookmarksDialog(it)
            }, {
                showDeleteBookmarksDialog(it)
            }, isNightMode

        )


        // A TOC entry tap also turns to its page and closes the sheet.
        tocAdapter = PdfTocAdapter(
            {
                listener?.onTurnPage(it.pageIndex)
                bookmarksDialog?.dismiss()
            }, isNightMode
        )

        viewModel.getBookmarksList()?.observe(
            this,
            Observer {
                Timber.d("Bookmarks: ${it.size}")
                // A null list is skipped, so the adapter keeps whatever it showed last.
                it?.let { list ->
                    customBookmarksAdapter.submitList(list)
                }
            }
        )

        viewModel.getToc()?.observe(
            this,
            Observer {
                Timber.d("TOC: ${it.size}")
                it?.let { list ->
                    val adapter = TocDataConverter(list).convert()
                    tocAdapter.submitList(adapter)
                }
            }
        )


        // The headers only write the flag; the isCustomBookmarkClicked observer below swaps the
        // adapter and recolors both headers.
        bookmarksDialog?.findViewById<TextView>(R.id.tvCustomBookmarks)?.setOnClickListener {
            viewModel.setCustomBookmarkClicked(true)
        }

        bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)?.setOnClickListener {
            viewModel.setCustomBookmarkClicked(false)
        }

        // The list needs a layout manager before either adapter can draw rows.
        bookmarksDialog?.findViewById<SwipeMenuRecyclerView>(R.id.swipeMenuRvBookmarks)
            ?.layoutManager =
            LinearLayoutManager(context)

        // This observer is tied to the fragment lifecycle; the null-context check skips restyling
        // when there is no context. The selected tab gets selectedBackgroundColor
        // text on backgroundColor, and the other tab gets backgroundColor text on
        // selectedTextColor.
        viewModel.isCustomBookmarkClicked()?.observe(this, Observer { isCustomBookmarkClicked ->
            if (isCustomBookmarkClicked != null && context != null) {
                val backgroundColor = context?.resources?.getColor(if (isNightMode) R.color.night_mode_light else R.color.whitefafa)
                val selectedTextColor = context?.resources?.getColor(if (isNightMode) R.color.whitefafa else R.color.blue_vsmart_2)
                val selectedBackgroundColor = context?.resources?.getColor(if (isNightMode) R.color.whitefafa else R.color.vsmartschool_blue)

                if (isCustomBookmarkClicked) {
                    bookmarksDialog?.findViewById<SwipeMenuRecyclerView>(R.id.swipeMenuRvBookmarks)
                        ?.adapter = customBookmarksAdapter
                    bookmarksDialog?.findViewById<TextView>(R.id.tvCustomBookmarks)
                        ?.setTextColor(selectedBackgroundColor!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvCustomBookmarks)
                        ?.setBackgroundColor(backgroundColor!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)
                        ?.setTextColor(backgroundColor!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)
                        ?.setBackgroundColor(selectedTextColor!!)
                } else {
                    bookmarksDialog?.findViewById<SwipeMenuRecyclerView>(R.id.swipeMenuRvBookmarks)
                        ?.adapter = tocAdapter
                    bookmarksDialog?.findViewById<TextView>(R.id.tvCustomBookmarks)
                        ?.setTextColor(backgroundColor!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvCustomBookmarks)
                        ?.setBackgroundColor(selectedTextColor!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)
                        ?.setTextColor(selectedBackgroundColor!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)
                        ?.setBackgroundColor(backgroundColor!!)
                }
            }
        })

        // Only the list background follows night mode here, because the tab colors come from the
        // observer.
        updateTheme(isNightMode)

        // On the first open no tab has been chosen yet, so the bookmarks tab is shown and the flag
        // is set to true, which also makes the observer color the headers. Later opens keep the
        // last tab, because the flag lives in the activity-scoped view model.
        if (viewModel.isCustomBookmarkClickedEmpty()) {
            bookmarksDialog?.findViewById<SwipeMenuRecyclerView>(R.id.swipeMenuRvBookmarks)
                ?.adapter = customBookmarksAdapter
            viewModel.setCustomBookmarkClicked(true)
        }

        // When showToc returns false, the TOC header is hidden and only the bookmarks tab stays
        // reachable.
        if (!viewModel.showToc()) {
            bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)?.visibility =
                View.GONE
        }
    }

    private fun updateTheme(isNightMode: Boolean) {
        val backgroundColor =
            resources.getColor(if (isNightMode) R.color.night_mode_light else R.color.whitefafa)

        bookmarksDialog?.findViewById<SwipeMenuRecyclerView>(R.id.swipeMenuRvBookmarks)
            ?.setBackgroundColor(backgroundColor)
    }

    private fun showEditBookmarksDialog(pdfBookmark: PdfBookmark) {
        val alertDialog = AlertDialog.Builder(getContext()!!)
        val container = LinearLayout(getContext())
        val input =
            EditText(getContext())
        val dialogParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialogParams.gravity = Gravity.CENTER

        // These margins and paddings are raw pixels, not dp.
        dialogParams.setMargins(12, 5, 12, 5)
        container.layoutParams = dialogParams
        container.setPadding(12, 5, 12, 5)

        val inputParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        inputParams.gravity = Gravity.CENTER
        inputParams.setMargins(12, 5, 12, 5)
        input.layoutParams = inputParams
        input.setPadding(12, 5, 12, 5)
        input.maxLines = 1
        input.inputType = InputType.TYPE_CLASS_TEXT

        input.setText(pdfBookmark.title)
        // Puts the cursor after the current title so the user can type on at the end.
        input.setSelection(input.text.toString().length)
        container.addView(input)

        alertDialog.setTitle(getString(R.string.add_bookmark))
        alertDialog.setView(container)

        alertDialog.setPositiveButton(getString(R.string.update)) { dialog, _ ->
            val title = input.text.toString()

            // An empty title falls back to a 1-based page label; e.g. pageIndex 4 gives "Page 5".
            pdfBookmark.title =
                if (title.isEmpty()) "Page ${pdfBookmark.pageIndex + 1}" else title

            // The bookmark is changed in place and then passed to the view model to save.
            viewModel.updateBookmark(pdfBookmark)
        }
        // Cancel adds nothing; the dialog just closes and the bookmark stays as it was.
        alertDialog.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->

        }

        alertDialog.show()
    }

    private fun showDeleteBookmarksDialog(pdfBookmark: PdfBookmark) {
        val alertDialog = AlertDialog.Builder(getContext()!!)

        alertDialog.setTitle(getString(R.string.add_bookmark))
        alertDialog.setMessage(getString(R.string.msg_remove_bookmark))

        // Only a Yes answer passes the bookmark to deleteBookmark.
        alertDialog.setPositiveButton(getString(R.string.yes)) { dialog, _ ->
            viewModel.deleteBookmark(pdfBookmark)
        }
        alertDialog.setNegativeButton(getString(R.string.no)) { dialog, _ ->

        }

        alertDialog.show()
    }

    //*************** LISTENERS ********************
    fun setListener(listener: PdfBookmarksDialogListener?) {
        // Held until it is replaced; passing null means taps still close the sheet but turn no
        // page.
        this.listener = listener
    }

}
