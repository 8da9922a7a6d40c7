/*
 * Shows a bottom sheet for a PDF with two switchable lists, the user's bookmarks and the table of
 * contents, both fed by an activity-scoped PdfViewModel. onCreateDialog must run first: it builds
 * the dialog, sizes its layout and fetches the sheet behavior and view model that onStart and
 * initViews rely on. Which list is shown is a boolean kept in the view model; the tab clicks only
 * write it, and an observer swaps the adapter and the tab colors. Tapping an entry sends its page
 * index to the listener; edit and delete go through confirmation dialogs that call the view model.
 */
package com.elvevel.vtreader.pdf

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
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
import javax.inject.Inject
import timber.log.Timber

class PdfBookmarksDialog : BottomSheetDialogFragment() {

    /**
     * Null until setListener is called; with no listener, tapping an entry still closes the sheet
     * but no page is turned.
     */
    private var listener: PdfBookmarksDialogListener? = null
    /**
     * Taken in onCreateDialog from the parent of the content view; onStart uses it to open the
     * sheet fully.
     */
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * All view lookups go through this dialog, because the inflated layout is set as the dialog's
     * content rather than returned as a fragment view.
     */
    private var bookmarksDialog: Dialog? = null
    private lateinit var customBookmarksAdapter: PdfCustomBookmarksAdapter
    private lateinit var tocAdapter: PdfTocAdapter
    /**
     * Scoped to the activity, so the tab choice and both lists outlive each showing of this sheet.
     */
    private lateinit var viewModel: PdfViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        /**
         * Holds the one shared fragment between getInstance and onDestroy.
         */
        private var dialogInstance: PdfBookmarksDialog? = null
        /**
         * Key of a boolean argument read in initViews; a missing key reads as false, which selects
         * the light colors.
         */
        const val ARG_NIGHT_MODE = "NIGHT_MODE"

        @JvmStatic
        fun getInstance(): PdfBookmarksDialog {
            // Every call until the fragment is destroyed returns the same fragment, so the
            // arguments and listener set on it carry over to later calls.
            if (dialogInstance == null) {
                synchronized(this) {
                    dialogInstance = PdfBookmarksDialog()
                }
            }
            return dialogInstance!!
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so viewModelFactory is already set when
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

        val view = View.inflate(context, R.layout.fragment_bookmarks_dialog, null)

        // With no activity the sizing step is skipped and the layout keeps the size given in its
        // XML.
        var displayMetrics: DisplayMetrics? = null
        if (activity?.resources != null) {
            displayMetrics = activity?.resources?.displayMetrics
        }
        if (displayMetrics != null) {
            // Set dialog height to 70% of screen
            val height = (displayMetrics.heightPixels * 0.7).toInt()
            val width = (displayMetrics.widthPixels).toInt()
            // For a 1080×2400 screen the params are 1080 wide and 1680 tall.
            val layoutParams = ConstraintLayout.LayoutParams(width, height)

            val main: ConstraintLayout = view.findViewById(
                R.id.layout_bookmarks_dialog
            )
            main.layoutParams = layoutParams
        }

        bookmarksDialog?.setContentView(view)
        // The view only has a parent once setContentView has placed it in the sheet container, so
        // this line must follow that call.
        behavior = BottomSheetBehavior.from(view.parent as View)
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory)[PdfViewModel::class.java]

        return bookmarksDialog!!
    }

    override fun onStart() {
        super.onStart()
        // Expanding at once shows the whole 70%-height layout instead of a partly opened sheet.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        initViews()
    }

    private fun initViews() {
        val isNightMode = arguments?.getBoolean(ARG_NIGHT_MODE) ?: false

        // Custom bookmarks adapter
        customBookmarksAdapter = PdfCustomBookmarksAdapter(
            {
                // Bookmark taps pass the page index on, then close the sheet through the
                // fragment's dismiss().
                listener?.onTurnPage(it.pageIndex)
                dismiss()
            },
            { bookmark ->
                showEditBookmarksDialog(bookmark)
            },
            { bookmark ->
                showDeleteBookmarksDialog(bookmark)
            },
            isNightMode
        )

        // Table-of-contents adapter
        tocAdapter = PdfTocAdapter({
            listener?.onTurnPage(it.pageIndex)
            // Unlike the bookmark tap, this closes the Dialog object directly instead of calling
            // the fragment's dismiss().
            bookmarksDialog?.dismiss()
        }, isNightMode)

        // A null LiveData means no observer is added; a null list leaves the adapter's current
        // items in place.
        viewModel.getBookmarksList()?.observe(this, {
            Timber.d("Bookmarks: " + it?.size)
            if (it != null) {
                customBookmarksAdapter.submitList(it)
            }
        })

        viewModel.getToc()?.observe(this, {
            Timber.d("TOC: " + it?.size)
            if (it != null) {
                // The raw table of contents goes through TocDataConverter before it reaches the
                // adapter.
                tocAdapter.submitList(TocDataConverter(it).convert())
            }
        })

        bookmarksDialog?.findViewById<TextView>(R.id.tvCustomBookmarks)?.setOnClickListener {
            // The click only writes the flag; the isCustomBookmarkClicked observer below does the
            // adapter swap and recoloring.
            viewModel.setCustomBookmarkClicked(true)
        }

        bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)?.setOnClickListener {
            viewModel.setCustomBookmarkClicked(false)
        }

        bookmarksDialog?.findViewById<SwipeMenuRecyclerView>(R.id.swipeMenuRvBookmarks)?.run {
            // The layout manager is set once, before either adapter is attached.
            layoutManager = LinearLayoutManager(this@PdfBookmarksDialog.context)
        }

        // The observer is bound to this fragment's lifecycle. The context check skips runs while
        // the fragment has no context, and the color lookups below rely on it.
        viewModel.isCustomBookmarkClicked()?.observe(this, { values ->
            if (values != null && context != null) {
                // Selected tab: accent text on the plain color; other tab: plain-colored text on
                // an accent fill. In night mode that is whitefafa text on night_mode_light,
                // against night_mode_light text on whitefafa.
                val colorLightMode = context?.resources?.getColor(if (isNightMode) R.color.night_mode_light else R.color.whitefafa)
                val selectedTextColorNightMode = context?.resources?.getColor(if (isNightMode) R.color.whitefafa else R.color.blue_vsmart_2)
                val selectedTextColorLightMode = context?.resources?.getColor(if (isNightMode) R.color.whitefafa else R.color.blue_vsmart)

                if (values) {
                    bookmarksDialog?.findViewById<SwipeMenuRecyclerView>(R.id.swipeMenuRvBookmarks)?.adapter = customBookmarksAdapter

                    // The !! holds because context was checked non-null above, so each lookup
                    // returned a color.
                    bookmarksDialog?.findViewById<TextView>(R.id.tvCustomBookmarks)?.setTextColor(selectedTextColorLightMode!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvCustomBookmarks)?.setBackgroundColor(colorLightMode!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)?.setTextColor(colorLightMode!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)?.setBackgroundColor(selectedTextColorNightMode!!)
                } else {
                    bookmarksDialog?.findViewById<SwipeMenuRecyclerView>(R.id.swipeMenuRvBookmarks)?.adapter = tocAdapter

                    bookmarksDialog?.findViewById<TextView>(R.id.tvCustomBookmarks)?.setTextColor(colorLightMode!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvCustomBookmarks)?.setBackgroundColor(selectedTextColorNightMode!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)?.setTextColor(selectedTextColorLightMode!!)
                    bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)?.setBackgroundColor(colorLightMode!!)
                }
            }
        })

        // The list background uses the same plain color as the selected tab's background.
        updateTheme(isNightMode)

        // When no tab choice is stored yet, the bookmarks list is attached at once and the flag
        // set to true, which also lets the observer color the tabs.
        if (viewModel.isCustomBookmarkClickedEmpty()) {
            bookmarksDialog?.findViewById<SwipeMenuRecyclerView>(R.id.swipeMenuRvBookmarks)?.adapter = customBookmarksAdapter
            viewModel.setCustomBookmarkClicked(true)
        }

        // With the table of contents tab hidden, only the bookmarks tab can be clicked.
        if (!viewModel.showToc()) {
            // Hide toc
            bookmarksDialog?.findViewById<TextView>(R.id.tvExistingBookmarks)?.visibility = View.GONE
        }
    }

    private fun updateTheme(isNightMode: Boolean) {
        val colorBackGround = resources.getColor(if (isNightMode) R.color.night_mode_light else R.color.whitefafa)

        bookmarksDialog?.findViewById<SwipeMenuRecyclerView>(R.id.swipeMenuRvBookmarks)?.setBackgroundColor(
            colorBackGround
        )
    }

    private fun showEditBookmarksDialog(pdfBookmark: PdfBookmark) {
        val dialogBuilder = AlertDialog.Builder(context!!)

        // Set up the input
        val container = LinearLayout(context)
        val bookmarkTitle = EditText(context)
        val containerParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        containerParams.gravity = Gravity.CENTER
        // Margins and padding here are raw pixels, not scaled by screen density.
        containerParams.setMargins(12, 5, 12, 5)
        container.layoutParams = containerParams
        container.setPadding(12, 5, 12, 5)

        val bookmarkTitleParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        bookmarkTitleParams.gravity = Gravity.CENTER
        bookmarkTitleParams.setMargins(12, 5, 12, 5)

        bookmarkTitle.layoutParams = bookmarkTitleParams
        bookmarkTitle.setPadding(12, 5, 12, 5)
        bookmarkTitle.maxLines = 1
        bookmarkTitle.inputType = InputType.TYPE_CLASS_TEXT
        bookmarkTitle.setText(pdfBookmark.title)
        // Puts the cursor after the existing title so typing appends to it.
        bookmarkTitle.setSelection(bookmarkTitle.text.toString().length)
        container.addView(bookmarkTitle)

        dialogBuilder.setTitle(getString(R.string.add_bookmark))
        dialogBuilder.setView(container)

        dialogBuilder.setPositiveButton(getString(R.string.update)) { _, _ ->
            val bookmarkTitleString = bookmarkTitle.text.toString()
            // Only a truly empty entry falls back to a page label; spaces are kept as the title.
            // With pageIndex 4 and an empty field the title becomes "Page 5".
            pdfBookmark.title = if (bookmarkTitleString.isEmpty()) {
                // 1-based page number
                "Page ${pdfBookmark.pageIndex + 1}"
            } else {
                bookmarkTitleString
            }
            // The title is changed on the passed object itself, then the object is handed to the
            // view model.
            viewModel.updateBookmark(pdfBookmark)
        }

        // Cancel does nothing, and the bookmark keeps its old title because the assignment happens
        // only in the positive button.
        dialogBuilder.setNegativeButton(getString(R.string.cancel)) { _, _ -> }
        dialogBuilder.show()
    }

    private fun showDeleteBookmarksDialog(pdfBookmark: PdfBookmark) {
        val dialogBuilder = AlertDialog.Builder(context!!)

        dialogBuilder.setTitle(getString(R.string.add_bookmark))
        dialogBuilder.setMessage(getString(R.string.msg_remove_bookmark))
        dialogBuilder.setPositiveButton(getString(R.string.yes)) { _, _ ->
            viewModel.deleteBookmark(pdfBookmark)
        }

        dialogBuilder.setNegativeButton(getString(R.string.no)) { _, _ -> }
        dialogBuilder.show()
    }

    fun setListener(listener: PdfBookmarksDialogListener?) {
        // Because getInstance returns the same fragment until it is destroyed, a listener set here
        // stays in place for later showings until replaced.
        this.listener = listener
    }
}
