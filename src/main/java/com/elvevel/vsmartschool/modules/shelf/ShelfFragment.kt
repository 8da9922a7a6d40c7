/*
 * Shows the user's book shelf as a searchable list with two tabs, all books and downloaded books,
 * and drives loading, downloading and deleting through ShelfViewModel. selectedItem holds the
 * active tab; it is saved and restored across recreation, and every fetch passes selectedItem == 1
 * as its downloaded-only flag. Each fetch first shows progressLoading, and the fragment itself,
 * acting as RegularCallback, hides it again when the view model reports back. Meanwhile the
 * LiveData observer set up in initData fills the adapter and picks the empty-state text. Row
 * actions open the details screen or a delete dialog, and that dialog's update action reuses
 * triggerBookDownload, which checks storage permission and, for EPUB books, requests a download
 * link before downloading.
 */
package com.elvevel.vsmartschool.modules.shelf

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.notif.NotificationViewModel
import com.elvevel.vschoolcore.module.shelf.Book
import com.elvevel.vschoolcore.module.shelf.RequestDeleteBookCallback
import com.elvevel.vschoolcore.module.shelf.RequestDlEpubCallback
import com.elvevel.vschoolcore.module.shelf.ShelfViewModel
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.FolderManager
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.ConnectionReceiver
import com.elvevel.vsmartschool.util.OnBottomReachedListener
import com.elvevel.vsmartschool.util.StoragePermissionListener
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.performIfHasStoragePermission
import com.elvevel.vsmartschool.util.show
import com.elvevel.vsmartschool.util.showStoragePermissionDialog
import com.elvevel.vtreader.VSchoolReader
import com.elvevel.vtreader.core.model.BookBuilder
import com.elvevel.vtreader.core.model.Type

import javax.inject.Inject

import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Implements RegularCallback so the fragment can be handed straight to fetchBookList; its
 * onSuccess and onFailed only hide the loading bar.
 */
class ShelfFragment : Fragment(), Injectable, ConnectionReceiver.ConnectivityReceiverListener,
    RegularCallback {

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult; results arriving with any other code
         * are ignored there.
         */
        const val WRITE_PERMISSION_CODE = 1234
    }

    /**
     * Created in initViews and filled by the observer in initData; it stays null until the view
     * exists.
     */
    private var adapter: ShelfListAdapter? = null

    /**
     * Every fetch, deleteBook and the empty-state text read this value, and onSaveInstanceState
     * stores it under the key SELECTED.
     */
    private var selectedItem: Int =
        0 // 0 - all books, 1 - downloads

    /**
     * Set by openReader from VSchoolReader.getInstance for the folder of the chosen book.
     */
    private var vtReader: VSchoolReader? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var connectionUtility: ConnectionUtility

    @Inject
    lateinit var folderManager: FolderManager

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * Assigned in onCreateView, so it is ready before onViewCreated wires up listeners that call
     * it.
     */
    lateinit var viewModel: ShelfViewModel

    lateinit var notifViewModel: NotificationViewModel

    /**
     * Assigned only by showEpubDownloadDialog; calling hideEpubDownloadDialog before any show
     * would throw, because the lateinit property is still uninitialized.
     */
    lateinit var epubDownloadDialog: EpubDownloadDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Both view models come from the fragment's own ViewModelProviders scope with the injected
        // factory, so they outlive configuration changes just as selectedItem does through the
        // bundle.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[ShelfViewModel::class.java]
        notifViewModel =
            ViewModelProviders.of(this, viewModelFactory)[NotificationViewModel::class.java]
        return inflater.inflate(R.layout.fragment_shelf, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab is restored before initViews and initData, because initData only starts the
        // initial fetch when selectedItem is 0.
        if (savedInstanceState != null) {
            selectedItem = savedInstanceState.getInt("SELECTED")
        }
        // initViews must run first so the adapter exists before the observer in initData submits
        // lists to it.
        initViews()
        initData()
    }

    private fun initViews() {
        initTabButtons()

        // The back arrow pops the back stack of mainHostFragment; the isAdded check keeps
        // requireActivity from throwing after detachment.
        view?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            if (isAdded) {
                Navigation.findNavController(
                    requireActivity(),
                    R.id.mainHostFragment
                )
                    .popBackStack()
            }
        }

        // Row callbacks: a tap opens the details screen, and the delete, update and outdated
        // actions all open the same delete dialog, which itself offers delete, full delete and
        // update.
        adapter = ShelfListAdapter(object : ShelfListCallback {
            override fun openBook(book: Book?) {
                // Books that are not downloaded can't be opened while the list is still loading
                if (book == null || !book.isDownloaded) {
                    if (view?.findViewById<ProgressBar>(R.id.progressLoading)?.visibility == View.VISIBLE) {
                        if (isAdded) {
                            view?.let {

                                Snackbar.make(
                                    it,
                                    "Please wait for the loading to finish...",
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        }
                        return
                    }
                }
                // A null book that got past the loading check is simply ignored.
                book?.run {
                    goToBookDetails(this)
                }

            }

            // Only downloaded books get a dialog; for any other book the action does nothing.
            override fun deleteBook(book: Book?) {
                book?.run {
                    if (book.isDownloaded) {
                        displayDeleteDialog(book)
                    }
                }
            }

            override fun updateBook(book: Book?) {
                book?.run {
                    if (book.isDownloaded) {
                        displayDeleteDialog(book)
                    }
                }
            }

            override fun outdatedBook(book: Book?) {
                book?.run {
                    if (book.isDownloaded) {
                        displayDeleteDialog(book)
                    }
                }
            }


        }, object : OnBottomReachedListener {
            override fun onBottomReached(position: Int) {
                Timber.d("OnBottom reached")
            }
        })
        view?.findViewById<RecyclerView>(R.id.rvBooks)?.layoutManager =
            LinearLayoutManager(requireContext())
        view?.findViewById<RecyclerView>(R.id.rvBooks)?.adapter = adapter

        // Only the transition to an empty field is handled here; a non-empty query is sent from
        // the IME search action below.
        view?.findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the search reloads the unfiltered list
                if (s == null || s.isEmpty()) {
                    // Both calls in each branch get the downloaded flag of the current tab, so the
                    // tab value has to be correct before the field is cleared.
                    if (selectedItem == 1) {
                        viewModel.removeSearchedData(true)
                        if (view != null) {
                            view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
                        }
                        // this@ShelfFragment is needed because a plain this would be the
                        // TextWatcher; the fragment's onSuccess and onFailed then hide the loading
                        // bar.
                        viewModel.fetchBookList(true, "", true, this@ShelfFragment)
                    } else {
                        if (view != null) {
                            view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
                        }
                        viewModel.removeSearchedData(false)
                        viewModel.fetchBookList(true, "", false, this@ShelfFragment)
                    }
                }
            }

        })

        // Acts only on IME_ACTION_SEARCH; inside this lambda this is the fragment, so it serves as
        // the RegularCallback.
        view?.findViewById<EditText>(R.id.etSearch)?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (view != null) {
                    view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
                }
                if (selectedItem == 1) {
                    viewModel.fetchBookList(
                        true,
                        view!!.findViewById<EditText>(R.id.etSearch).text.toString(),
                        true,
                        this
                    )

                } else {
                    viewModel.fetchBookList(
                        true,
                        view!!.findViewById<EditText>(R.id.etSearch).text.toString(), false, this
                    )
                }
            }
            // Returning false leaves the event unconsumed, so the keyboard still performs its
            // default action.
            return@setOnEditorActionListener false
        }

        view?.findViewById<SwipeRefreshLayout>(R.id.refreshBooks)?.setOnRefreshListener {
            // The swipe spinner stops at once, and progressLoading becomes the only indicator for
            // the reload.
            view?.findViewById<SwipeRefreshLayout>(R.id.refreshBooks)?.isRefreshing = false
            // Reloads the current tab with an empty search; while progressLoading is visible, a
            // pull does nothing beyond stopping the swipe spinner.
            if (selectedItem == 0) {
                if (view?.findViewById<ProgressBar>(R.id.progressLoading)?.visibility == View.VISIBLE) {

                } else {
                    viewModel.setDownloadedOnly(false)
                    view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
                    selectedItem = 0

                    resetTabButtons()
                    view?.findViewById<Button>(R.id.btnAllBooks)?.run {
                        selectTab(this)
                    }

                    // setText also notifies the search watcher, which reads selectedItem and
                    // starts its own empty-query fetch, so the tab state has to be set before this
                    // line.
                    view?.findViewById<EditText>(R.id.etSearch)?.setText("")

                    // The field was just cleared, so this fetch asks for the unfiltered list of
                    // tab 0.
                    viewModel.fetchBookList(
                        true,
                        view!!.findViewById<EditText>(R.id.etSearch).text.toString(),
                        false,
                        this
                    )
                }

            } else {
                if (view?.findViewById<ProgressBar>(R.id.progressLoading)?.visibility == View.VISIBLE) {

                } else {
                    viewModel.setDownloadedOnly(true)
                    view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
                    selectedItem = 1

                    resetTabButtons()
                    view?.findViewById<Button>(R.id.btnDownloads)?.run {
                        selectTab(this)
                    }

                    // As in the tab-0 branch, clearing the field runs the watcher with
                    // selectedItem already set to 1.
                    view?.findViewById<EditText>(R.id.etSearch)?.setText("")

                    viewModel.fetchBookList(
                        true,
                        view!!.findViewById<EditText>(R.id.etSearch).text.toString(),
                        true,
                        this
                    )
                }

            }
        }
    }

    /**
     * Passes the book's fields as plain bundle entries under BOOK_* keys, which become the
     * arguments of the bookDetailsFragment destination. The isAdded check keeps requireActivity
     * from throwing.
     */
    private fun goToBookDetails(book: Book) {
        val bundle = bundleOf("BOOK_DBID" to book.id,
            "BOOK_TITLE" to book.title,
            "BOOK_COVER" to book.coverUrl,
            "BOOK_AUTHOR" to book.authors,
            "BOOK_TYPE" to book.typeName,
            "BOOK_SIZE" to book.size)

        if (isAdded) {
            requireActivity().findNavController(R.id.mainHostFragment)
                .navigate(R.id.bookDetailsFragment, bundle)
        }
    }

    private fun initTabButtons() {
        view?.findViewById<Button>(R.id.btnAllBooks)?.setOnClickListener {
            clickAllBooks()
        }
        view?.findViewById<Button>(R.id.btnDownloads)?.setOnClickListener {
            clickDownloadedBooks()
        }
    }

    /**
     * Switching is refused with a snackbar while a load is visible, and tapping the tab that is
     * already selected does nothing. Otherwise the steps run in order: flag the view model, show
     * progress, set selectedItem and the tab styles, clear the search (which runs the watcher),
     * then fetch.
     */
    private fun clickAllBooks() {
        if (selectedItem != 0) {
            if (view?.findViewById<ProgressBar>(R.id.progressLoading)?.visibility == View.VISIBLE) {
                if (view != null) {

                    Snackbar.make(
                        view!!,
                        "Please wait for the loading to finish...",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            } else {
                viewModel.setDownloadedOnly(false)
                view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
                selectedItem = 0

                resetTabButtons()
                view?.findViewById<Button>(R.id.btnAllBooks)?.run {
                    selectTab(this)
                }

                view?.findViewById<EditText>(R.id.etSearch)?.setText("")

                // The search text is empty at this point, so this requests the full list with
                // downloaded-only set to false.
                viewModel.fetchBookList(
                    true,
                    view!!.findViewById<EditText>(R.id.etSearch).text.toString(),
                    false,
                    this
                )
            }

        }
    }

    /**
     * Mirror of clickAllBooks for tab 1; both the watcher and this fetch pass true as the
     * downloaded-only flag.
     */
    private fun clickDownloadedBooks() {
        if (selectedItem != 1) {
            if (view?.findViewById<ProgressBar>(R.id.progressLoading)?.visibility == View.VISIBLE) {
                if (view != null) {

                    Snackbar.make(
                        view!!,
                        "Please wait for the loading to finish...",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            } else {
                viewModel.setDownloadedOnly(true)
                view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
                selectedItem = 1

                resetTabButtons()
                view?.findViewById<Button>(R.id.btnDownloads)?.run {
                    selectTab(this)
                }

                view?.findViewById<EditText>(R.id.etSearch)?.setText("")

                viewModel.fetchBookList(
                    true,
                    view!!.findViewById<EditText>(R.id.etSearch).text.toString(),
                    true,
                    this
                )
            }

        }
    }

    /**
     * Greys both tabs so the caller can then highlight exactly one of them with selectTab.
     */
    private fun resetTabButtons() {
        view?.findViewById<Button>(R.id.btnAllBooks)?.run {
            unselectTab(this)
        }
        view?.findViewById<Button>(R.id.btnDownloads)?.run {
            unselectTab(this)
        }
    }

    /**
     * The highlighted look is a blue fill with white text, and unselectTab restores a grey fill
     * with light text.
     */
    private fun selectTab(tabButton: Button) {
        tabButton.setBackgroundResource(R.drawable.fill_blue_1579)
        tabButton.setTextColor(tabButton.resources.getColor(R.color.white))
    }

    private fun unselectTab(tabButton: Button) {
        tabButton.setBackgroundResource(R.drawable.fill_grey2)
        tabButton.setTextColor(tabButton.resources.getColor(R.color.text_light))
    }

    private fun initData() {
        if (isAdded) {
            // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
            // and is not stacked twice when the view is recreated.
            viewModel.getBookListData().observe(viewLifecycleOwner, Observer {
                Timber.d("Update Book List: ${it?.size}")
                // A null list hides progress and shows the empty message, but nothing is submitted
                // to the adapter.
                if (it == null) {
                    if (isAdded) {
                        if (view != null) {
                            view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                            val searchText = view?.findViewById<EditText>(R.id.etSearch)?.text.toString()
                            // Example: with search text abc the message reads No results found for
                            // "abc"; with an empty search it reads No downloaded books yet on tab
                            // 1 and No available books on tab 0.
                            view?.findViewById<TextView>(R.id.tvNoAvailableText)?.text =
                                if (searchText.isNotEmpty()) {
                                    "No results found for \"$searchText\""
                                } else {
                                    if (selectedItem != 0) {
                                        "No downloaded books yet"
                                    } else {
                                        "No available books"
                                    }
                                }

                            view?.findViewById<LinearLayout>(R.id.layoutNoAvailable)?.show()
                        }

                    }
                } else {
                    // The list is submitted even when empty, so old rows disappear before the
                    // empty message appears.
                    adapter?.submitList(it)
                    if (it.isEmpty()) {
                        if (isAdded) {
                            if (view != null) {
                                view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                                val searchText = view?.findViewById<EditText>(R.id.etSearch)?.text.toString()
                                view?.findViewById<TextView>(R.id.tvNoAvailableText)?.text =
                                    if (searchText.isNotEmpty()) {
                                        "No results found for \"$searchText\""
                                    } else {
                                        if (selectedItem != 0) {
                                            "No downloaded books yet"
                                        } else {
                                            "No available books"
                                        }
                                    }

                                view?.findViewById<LinearLayout>(R.id.layoutNoAvailable)?.show()
                            }
                        }

                    } else {
                        // For a non-empty list only the empty-state layout is hidden;
                        // progressLoading is left to the fetch callbacks.
                        if (isAdded) {
                            if (view != null) {
                                view?.findViewById<LinearLayout>(R.id.layoutNoAvailable)?.hide()
                            }
                        }
                    }
                }

            })
        }

        // Only the all-books tab fetches here. For tab 1 the load comes from updateTabSelection in
        // onResume, whose setText("") runs the search watcher.
        if (selectedItem == 0) {
            if (isAdded && view != null) {
                view!!.findViewById<ProgressBar>(R.id.progressLoading)?.show()
            }
            viewModel.setDownloadedOnly(false)
            // This inline callback behaves like the fragment's own onSuccess and onFailed: it
            // hides the bar and ignores the error text.
            viewModel.fetchInitialBooks(true, "", object : RegularCallback {
                override fun onSuccess() {
                    if (isAdded && view != null) {
                        view!!.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                    }
                }

                override fun onFailed(error: String?) {
                    if (isAdded && view != null) {
                        view!!.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                    }
                }
            })
        }

        if (activity != null) {
            // Also refreshes the notification count each time the view is set up, as long as an
            // activity is attached.
            notifViewModel.fetchNotifCountData()
        }
    }

    private fun displayDownloadDialog(book: Book?) {
        Timber.d("Book Uid: ${book?.bookUid}")
        val ft = childFragmentManager.beginTransaction()
        val prev = fragmentManager?.findFragmentByTag("DIALOG_BOOKDOWNLOAD")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        ShelfBookDialog(book, object : ShelfBookDialogCallback {
            override fun downloadBook(book: Book) {
                if (connectionUtility.isConnected) {
                    triggerBookDownload(book)
                } else {
                    showNoInternetMessage()
                }
            }

            override fun openBook(book: Book) {
                Timber.d("Open Book ${book.title}")
                openReader(book)
            }


        }).show(ft, "DIALOG_BOOKDOWNLOAD")
    }

    /**
     * Opens the delete dialog for a downloaded book. An earlier dialog found under the tag
     * DIALOG_DELETE is removed in the same transaction, and the transaction goes onto the back
     * stack.
     */
    private fun displayDeleteDialog(book: Book) {
        val ft = childFragmentManager.beginTransaction()
        val prev = fragmentManager?.findFragmentByTag("DIALOG_DELETE")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        ShelfBookDeleteDialog(book, object : ShelfBookDeleteDialogCallback {
            override fun delete(book: Book) {
                // Passes whether the downloads tab is active along with the book.
                viewModel.deleteBook(book, selectedItem == 1, object : RequestDeleteBookCallback {
                    override fun onFailed(error: String) {
                        // Both results move to Dispatchers.Main before a Snackbar is shown, so the
                        // thread the callback arrives on does not matter; the show methods still
                        // check isAdded.
                        val handler = CoroutineScope(Dispatchers.Main)
                        handler.launch {
                            showDeleteBookError()
                        }
                    }

                    override fun onFinish() {
                        val handler = CoroutineScope(Dispatchers.Main)
                        handler.launch {
                            showDeleteBookMessage()
                        }
                    }

                })
            }

            override fun deleteEntirely(book: Book) {
                // Full deletion reports no result, so no message follows it.
                viewModel.deleteBookEntirely(book)
            }

            override fun update(book: Book) {
                if (connectionUtility.isConnected) {
                    // An update is a download with redownload set to true, and it gets the same
                    // connectivity check as a first download.
                    triggerBookDownload(book, true)
                } else {
                    showNoInternetMessage()
                }
            }

        }).show(ft, "DIALOG_DELETE")
    }

    private fun openReader(book: Book?) {

        // The reader is built for the book's folder; a null folderPath becomes an empty path.
        vtReader = VSchoolReader.getInstance(
            requireContext(),
            folderManager.getFolderFromPath(book?.folderPath ?: "")
        )

        Timber.d("Open Book on this Path: ${book?.folderPath}")


        if (vtReader != null) {
            Timber.d("Open VSchoolReader!")
            val extension = book?.folderPath?.run {
                // The extension runs from the last dot to the end, for example /books/a.epub gives
                // .epub; a path without a dot fails takeIf, the start becomes length, and the
                // result is an empty string.
                this?.substring(book?.folderPath?.lastIndexOf(".")?.takeIf { it >= 0 } ?: length)
            }
            Timber.d("File Extension: $extension")
            // typeName chooses the builder: epub books become EPUB or VIBE depending on the
            // extension, pdf books become PDF, and any other type opens nothing.
            if (book?.typeName == "epub") {

                val epubBook = BookBuilder()
                    .bookId(book?.id.toString())
                    .bookType(if (extension == ".epub") Type.EPUB else Type.VIBE)
                    .filename(book?.filename ?: "")
                    .filepath(book?.folderPath ?: "")
                    .title(book?.title ?: "")
                    .userId(appPreference.emailAddress ?: "user@example.com")
                    .deviceId(appPreference.deviceId ?: "123456789")
                    .build()
                vtReader!!.setBook(epubBook)
                vtReader!!.open()
            } else if (book?.typeName == "pdf") {
                val pdfBook = BookBuilder()
                    .bookId(book?.id.toString())
                    .bookType(Type.PDF)
                    .filename(book?.filename ?: "")
                    .filepath(book?.folderPath ?: "")
                    .title(book?.title ?: "")
                    .password("PDF_PASSWORD_PLACEHOLDER")
                    .build()
                vtReader!!.setBook(pdfBook)
                vtReader!!.open()
            }

        } else {
            Timber.e("VTReader is NULL!")
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            WRITE_PERMISSION_CODE -> {
                // An empty grantResults, as when the request is cancelled, counts as denied.
                // Granting does not restart the download; the toast asks the user to try again.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isAdded) {
                        Toast.makeText(
                            requireContext(),
                            "Permission Granted! Try to download again!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    if (isAdded) {
                        Toast.makeText(
                            requireContext(),
                            "Permission denied. Download aborted!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }


    /**
     * Runs the download only once storage permission is held; otherwise the rationale dialog may
     * be shown. redownload is passed on unchanged to downloadBook.
     */
    fun triggerBookDownload(book: Book, redownload: Boolean = false) {
        performIfHasStoragePermission(object : StoragePermissionListener {
            override fun onPermitted() {
                Timber.d("Download Book ${book.title}")


                // EPUB books need a download link requested first
                if (book.typeName == "epub") {
                    // The progress dialog opens before the link request and is dismissed in both
                    // callbacks, before either the error message or the download.
                    showEpubDownloadDialog(book)
                    viewModel.downloadEpub(book, object : RequestDlEpubCallback {
                        override fun onFailed(error: String) {
                            hideEpubDownloadDialog()
                            showErrorSnackMessage(error)
                        }

                        override fun onFinish(dlLink: String?) {
                            hideEpubDownloadDialog()
                            // dlLink may be null and is forwarded as it is.
                            viewModel.downloadBook(book, dlLink, redownload)
                        }

                    })
                } else {
                    // Books other than EPUB download without a separately requested link.
                    viewModel.downloadBook(book, null, redownload)
                }
            }

            override fun onRationale() {
                // Explains why storage access is needed.
                showStoragePermissionDialog()
            }

            override fun onDenied() {

            }
        })
    }

    private fun showNoInternetMessage() {
        if (isAdded) {
            view?.let {

                Snackbar.make(
                    it,
                    getString(R.string.no_internet_1),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Called from the delete callback on the main dispatcher; the isAdded and view checks keep a
     * late result from touching a view that is gone.
     */
    internal fun showDeleteBookMessage() {
        if (isAdded) {
            view?.let {

                Snackbar.make(
                    it,
                    getString(R.string.delete_book_success),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    internal fun showDeleteBookError() {
        if (isAdded) {
            view?.let {

                Snackbar.make(
                    it,
                    getString(R.string.delete_book_failed),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first one after onViewCreated, re-applies the tab state to
        // the view and the view model.
        updateTabSelection()
    }

    /**
     * Restyles the tabs, sends the downloaded-only flag again, shows progress and clears the
     * search. Clearing the search runs the watcher, which refetches the tab's list, and the
     * fragment's onSuccess or onFailed then hides progress. Example: after returning from the
     * details screen on tab 1, the downloads list is loaded again with an empty query.
     */
    private fun updateTabSelection() {
        if (isAdded && view != null) {
            resetTabButtons()

            if (selectedItem == 0) {
                view?.findViewById<Button>(R.id.btnAllBooks)?.run {
                    selectTab(this)
                }

                viewModel.setDownloadedOnly(false)
                view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()

                view?.findViewById<EditText>(R.id.etSearch)?.setText("")

            } else {
                view?.findViewById<Button>(R.id.btnDownloads)?.run {
                    selectTab(this)
                }

                viewModel.setDownloadedOnly(true)
                view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()

                view?.findViewById<EditText>(R.id.etSearch)?.setText("")
            }
        }

    }


    private fun requestWriteSettingsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val can = Settings.System.canWrite(context)
            if (!can) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage("You have no permission to write settings.")
                builder.setCancelable(false)
                builder.setPositiveButton(
                    "Modify"
                ) { dialog, which ->
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.data = Uri.parse("package:com.elvevel.vsmartschool")
                    startActivity(intent)
                    exitProcess(0)
                }
                var builderDialog = builder.create()
                builderDialog?.show()
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated under the same key SELECTED; without it a recreated fragment
        // would fall back to tab 0.
        outState.putInt("SELECTED", selectedItem)
    }

    /**
     * The field is assigned before the isAdded check so that hideEpubDownloadDialog always
     * dismisses the latest instance; the dialog is shown through the parent fragment manager.
     */
    internal fun showEpubDownloadDialog(book: Book) {
        epubDownloadDialog = EpubDownloadDialog(book)
        if (isAdded) {
            epubDownloadDialog.show(requireFragmentManager(), "EpubDownloadDialog")
        }
    }

    internal fun hideEpubDownloadDialog() {
        if (isAdded) {
            // Dismisses only the dialog most recently created by showEpubDownloadDialog.
            epubDownloadDialog.dismiss()
        }
    }

    /**
     * Both an omitted argument and an explicit null end up as the text Error!.
     */
    internal fun showErrorSnackMessage(message: String? = "Error!") {
        if (isAdded) {
            Snackbar.make(
                requireView(),
                message ?: "Error!",
                Snackbar.LENGTH_LONG
            ).show()
        }
    }


    /**
     * Completion of any fetchBookList started with the fragment as callback; success and failure
     * both just hide the loading bar.
     */
    override fun onSuccess() {
        if (isAdded && view != null) {
            view!!.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
        }
    }

    /**
     * The error text is ignored; the empty-state message comes from the observer instead.
     */
    override fun onFailed(error: String?) {
        if (isAdded && view != null) {
            view!!.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
        }
    }


}
