/*
 * Shows one shelf book's details and drives its download, reading and deletion. initView fills the
 * header from the fragment arguments at once; initData then asks ShelfViewModel for the stored
 * record by database id and observes it. Each emission redraws the screen and rebinds the buttons
 * through updateDetails, and the first one also starts a server sync. Button taps go to
 * redownload, deleteEntirely or openReader, and downloads run through triggerBookDownload, which
 * for epub books first requests a link behind a progress dialog. onDestroy releases the observed
 * details data in the view model.
 */
package com.elvevel.vsmartschool.modules.shelf

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.shelf.Book
import com.elvevel.vschoolcore.module.shelf.RequestDlEpubCallback
import com.elvevel.vschoolcore.module.shelf.ShelfViewModel
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.FolderManager
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.ConnectionReceiver
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import com.elvevel.vtreader.VSchoolReader
import com.elvevel.vtreader.core.model.BookBuilder
import com.elvevel.vtreader.core.model.Type

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_book_details.*

import timber.log.Timber

class BookDetailsFragment : Fragment(), Injectable, ConnectionReceiver.ConnectivityReceiverListener {
    @Inject
    lateinit var appPreference: AppPreference
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var connectionUtility: ConnectionUtility
    @Inject
    lateinit var folderManager: FolderManager

    /**
     * Created in onCreateView, so it can only be used from that callback onward.
     */
    lateinit var viewModel: ShelfViewModel
    private var dbId: Long = 0
    /**
     * Set once the first non-null emission has started a sync, so later emissions of the same data
     * only redraw the screen.
     */
    var syncFinished = false
    private var vtReader: VSchoolReader? = null
    /**
     * Assigned on each epub download; hideEpubDownloadDialog wraps its use in a try block, so a
     * dismissal before any assignment is printed rather than thrown.
     */
    lateinit var epubDownloadDialog: EpubDownloadDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The factory supplies ShelfViewModel, scoped to this fragment, so the fetch, sync and
        // download calls all share one instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ShelfViewModel::class.java)
        return inflater.inflate(R.layout.fragment_book_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the title, cover and size passed in the arguments appear before
        // the stored record arrives and overwrites them.
        initView()
        initData()
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }

    private fun initData() {
        // A missing bundle or key yields id 0, which is still passed to fetchBookDetails.
        dbId = arguments?.getLong(BOOK_DBID, 0) ?: 0
        viewModel.fetchBookDetails(dbId)
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // no callback touches stale views.
        viewModel.getBookDetailsData().observe(viewLifecycleOwner, Observer {
            // The loading spinner is hidden on every emission, null included; a null book leaves
            // the header from initView in place.
            progressLoading?.hide()
            it?.let { book ->
                updateDetails(book)
                if (isAdded && !syncFinished) {
                    syncBookDetails(book)
                    syncFinished = true
                }
            }
        })
    }

    private fun syncBookDetails(book: Book) {
        layoutSyncing?.show()
        viewModel.syncBookDetails(book, object : RegularCallback {
            override fun onSuccess() {
                // The sync can finish after the fragment is detached, so the views are touched
                // only while isAdded holds.
                if (isAdded) {
                    layoutSyncing?.hide()
                }
            }

            override fun onFailed(error: String?) {
                if (isAdded) {
                    layoutSyncing?.hide()
                    showErrorSnackMessage(error)
                }
            }

        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateDetails(book: Book?) {
        tvTitle?.text = book?.title
        tvAuthors?.text = book?.authors

        val size = book?.size ?: 0
        var sizeText = "unknown"
        if (size > 1048576) {
            sizeText = "${size / 1024 / 1024} MB"
        } else if (size > 1024) {
            sizeText = "${size / 1024} KB"
        } else if (size > 0) {
            sizeText = "${size} bytes"
        }

        var  bookTypeText = "Unknown File"
        bookTypeText = if (book?.typeName == "epub") {
            "ePub File"
        } else if (book?.typeName == "pdf") {
            "PDF File"
        } else {
            "Unknown File"
        }

        tvBookType?.text = bookTypeText
        tvFileSize?.text = sizeText

        // Glide shows the placeholder while the cover loads, center-cropped into ivCover.
        val glide = Glide.with(ivCover.context)
                .load(book?.coverUrl)
                .transform(CenterCrop())
                .placeholder(R.drawable.img_placeholder)
        glide.into(ivCover)

        // download states: 6 re-uploaded, 1 downloaded, 3 and 2 in progress
        if (book?.downloadState == 6) {
            // Branch order matters: state 6 is tested before deletedAt, so a re-uploaded book
            // shows the redownload notice even when deletedAt is also set.
            tvNotifMessage?.text = "This book was re-uploaded by the Administrator, please re-download book to view the updated content."
            btnUpdate?.text = "Redownload"
            layoutNotifMessage?.show()
            btnUpdate?.show()
            layoutDownloading?.hide()
        } else if (book?.deletedAt != null) {
            tvNotifMessage?.text = "This book was deleted by the Administrator in the server."
            btnUpdate?.text = "Delete"
            layoutNotifMessage?.show()
            btnDownload?.hide()
            btnUpdate?.show()
            layoutDownloading?.hide()
        } else if (book?.downloadState == 1) {
            layoutDownloading?.hide()
            layoutNotifMessage?.hide()
            btnUpdate?.hide()
            btnRead?.show()
        } else if (book?.downloadState == 3 || book?.downloadState == 2) {
            layoutNotifMessage?.hide()
            btnUpdate?.hide()
            btnRead?.hide()
            btnDownload?.hide()
            layoutDownloading?.show()
            // Progress is written before max is set to 100, so the bar uses a 0–100 scale.
            progressDownloading?.progress = book.downloadProgress
            progressDownloading?.max = 100
            progressDownloading?.show()

            // text progress
            if (book.downloadProgress > 1) {
                // Text changes only when progress exceeds 1: 42 shows "Downloading 42%", 101 shows
                // the preparing message, and 0 or 1 keep the previous text.
                progressDownloading?.progress = book.downloadProgress

                if (book.downloadProgress <= 100) {
                    tvDownloading?.text = "Downloading ${book.downloadProgress}%"
                } else {
                    tvDownloading?.text = "Preparing your book..."
                }
            }
        } else {
            layoutNotifMessage?.hide()
            layoutDownloading?.hide()
            btnUpdate?.hide()
            btnRead?.hide()
            btnDownload?.hide()

            // A null book makes isDownloaded() null, not false, so the download button stays
            // hidden.
            if (book?.isDownloaded() == false) {
                btnDownload?.show()
            }
        }

        // Listeners are reassigned on every emission, replacing the old ones, so each click acts
        // on the latest book.
        btnDownload?.setOnClickListener {
            // Disabling and hiding blocks repeat taps while a download starts; the offline path in
            // redownload and the epub failure callback re-enable it.
            btnDownload?.isEnabled = false
            btnDownload?.hide()
            redownload(book)
        }

        btnRead?.setOnClickListener {
            openReader(book)
        }

        // Dispatches with the same tests and order as the notice branches above, so the button
        // does what its label says.
        btnUpdate?.setOnClickListener {
            if (book?.downloadState == 6) {
                redownload(book)
            } else if (book?.deletedAt != null) {
                deleteEntirely(book)
            }
        }
    }

    /**
     * Builds a dialog whose Redownload button calls redownload; Cancel only closes it.
     */
    private fun showUpdatePrompt(book: Book?) {
        val dialog: AlertDialog?
        val builder = AlertDialog.Builder(requireContext())
        dialog = builder.create()
        dialog?.setTitle("")
        dialog?.setMessage("This book was re-uploaded by the Administrator, please re-download book to view the updated content.")
        dialog?.setButton(DialogInterface.BUTTON_POSITIVE, "Redownload") { d, _ ->
            redownload(book)
        }
        dialog?.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { d, _ ->

        }
        dialog?.show()
    }

    private fun showDeletedPrompt(book: Book?) {
        val dialog: AlertDialog?
        val builder = AlertDialog.Builder(requireContext())
        dialog = builder.create()
        dialog?.setTitle("")
        dialog?.setMessage("This book was deleted by the Administrator, do you want to delete this book?")
        dialog?.setButton(DialogInterface.BUTTON_POSITIVE, "Delete") { d, _ ->
            redownload(book)
        }
        dialog?.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { d, _ ->

        }
        dialog?.show()
    }

    /**
     * Downloads start only with a connection; a null book does nothing, and offline the button is
     * re-enabled and a snackbar shown.
     */
    private fun redownload(book: Book?) {
        if (connectionUtility.isConnected()) {
            book?.let { triggerBookDownload(it) }
        } else {
            btnDownload?.isEnabled = true
            showNoInternetMessage()
        }
    }

    /**
     * The delete request goes to the view model and the screen pops at once, without waiting for
     * the deletion to finish.
     */
    private fun deleteEntirely(book: Book?) {
        book?.let { viewModel.deleteBookEntirely(it) }
        if (isAdded) {
            findNavController().popBackStack()
        }
    }

    /**
     * Any earlier dialog found under the same tag is removed in this transaction, and the
     * transaction joins the back stack so Back closes the new dialog.
     */
    private fun displayDownloadDialog(book: Book?) {
        Timber.d("Book Uid: ${book?.bookUid}")
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val prevFragment = this.fragmentManager?.findFragmentByTag("DIALOG_BOOKDOWNLOAD")
        if (prevFragment != null) fragmentTransaction.remove(prevFragment)
        fragmentTransaction.addToBackStack(null)

        // Create and show the dialog.
        val newFragment = ShelfBookDialog(book, object : ShelfBookDialogCallback {
            // The dialog's download path checks the connection itself, as redownload does.
            override fun downloadBook(book: Book) {
                if (connectionUtility.isConnected()) {
                    triggerBookDownload(book)
                } else {
                    showNoInternetMessage()
                }
            }

            override fun openBook(book: Book) {
                Timber.d("Open Book ${book.title}")
                openReader(book)
            }

        })

        newFragment.show(fragmentTransaction, "DIALOG_BOOKDOWNLOAD")
    }

    /**
     * Epub books take two steps, fetching a download link and then downloading; any other type
     * downloads directly with a null link.
     */
    private fun triggerBookDownload(book: Book?) {
        Timber.d("Download Book ${book?.title}")
        if (book?.typeName == "epub") {
            showEpubDownloadDialog(book)

            // Failure restores the download button and shows the error; success hands the link on
            // and switches the screen to its downloading layout.
            viewModel.downloadEpub(book, object : RequestDlEpubCallback {
                override fun onFailed(error: String) {
                    hideEpubDownloadDialog()
                    showErrorSnackMessage(error)
                    btnDownload?.isEnabled = true
                    btnDownload?.show()
                }

                override fun onFinish(dlLink: String?) {
                    hideEpubDownloadDialog()
                    // Progress is reset to 0 here; later values come from the observed record
                    // through updateDetails.
                    viewModel.downloadBook(book, dlLink, true)
                    layoutNotifMessage?.hide()
                    btnUpdate?.hide()
                    btnRead?.hide()
                    btnDownload?.hide()
                    layoutDownloading?.show()
                    progressDownloading?.progress = 0
                    progressDownloading?.max = 100
                    progressDownloading?.show()
                }

            })
        } else {
            // The not-null assertion throws on a null book; redownload and the dialog callback
            // pass only non-null books.
            viewModel.downloadBook(book!!, null, true)

            layoutNotifMessage?.hide()
            btnUpdate?.hide()
            btnRead?.hide()
            btnDownload?.hide()
            layoutDownloading?.show()
            progressDownloading?.progress = 0
            progressDownloading?.max = 100
            progressDownloading?.show()
        }
    }

    private fun showEpubDownloadDialog(book: Book?) {
        // The dialog is created even when the fragment is detached, so hideEpubDownloadDialog
        // always has an instance once this has run.
        epubDownloadDialog = EpubDownloadDialog(book)
        if (isAdded) {
            // Shown through the parent fragment manager rather than childFragmentManager.
            epubDownloadDialog.show(requireFragmentManager(), "EpubDownloadDialog")
        }
    }

    private fun hideEpubDownloadDialog() {
        try {
            if (isAdded) {
                epubDownloadDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // A missing title becomes an empty string; the other fields stay null and show as empty
        // text or the placeholder cover.
        val bookTitle = arguments?.getString(BOOK_TITLE) ?: ""
        val bookCover = arguments?.getString(BOOK_COVER)
        val bookAuthor = arguments?.getString(BOOK_AUTHOR)
        val bookType = arguments?.getString(BOOK_TYPE)
        // Size is read as an Int here, while updateDetails reads the book record's size.
        val bookSize = arguments?.getInt(BOOK_SIZE, 0) ?: 0

        tvTitle?.text = bookTitle
        tvAuthors?.text = bookAuthor

        var sizeText = "unknown"
        if (bookSize > 1048576) {
            sizeText = "${bookSize / 1024 / 1024} MB"
        } else if (bookSize > 1024) {
            sizeText = "${bookSize / 1024} KB"
        } else if (bookSize > 0) {
            sizeText = "${bookSize} bytes"
        }

        var  bookTypeText = "Unknown File"
        bookTypeText = if (bookType == "epub") {
            "ePub File"
        } else if (bookType == "pdf") {
            "PDF File"
        } else {
            "Unknown File"
        }

        tvBookType?.text = bookTypeText
        tvFileSize?.text = sizeText

        val glide = Glide.with(ivCover.context)
                .load(bookCover)
                .transform(CenterCrop())
                .placeholder(R.drawable.img_placeholder)
        glide.into(ivCover)

        // Back pops this destination off the navigation stack.
        ivBack?.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun showNoInternetMessage() {
        if (isAdded) {
            // requireView is reached only while isAdded holds.
            val snackBar = Snackbar.make(requireView(), getString(R.string.no_internet_1), Snackbar.LENGTH_LONG)
            snackBar.show()
        }
    }

    /**
     * Both the default and an explicit null fall back to "Error!", so the snackbar always has
     * text.
     */
    private fun showErrorSnackMessage(message: String? = "Error!") {
        if (isAdded) {
            view?.let {
                val snackBar = Snackbar.make(it, message ?: "Error!", Snackbar.LENGTH_LONG)
                snackBar.show()
            }
        }
    }
    
    private fun openReader(book: Book?) {
        // A null folder path is passed as an empty string; a null reader is only logged.
        vtReader = VSchoolReader.getInstance(requireContext(), folderManager.getFolderFromPath(book?.folderPath ?: ""))
        Timber.d("Open Book on this Path: ${book?.folderPath}")
        if (vtReader != null) {
        	Timber.d("Open VSchoolReader!")
			
			val arrFile = book?.folderPath
			var fileExtension: String? = null
			if (book != null) {
				if (arrFile != null) {
					// This keeps the text from the last '.' on, dot included. For example,
					// "/books/abc.epub" gives ".epub". A path with no '.' leaves the extension
					// null.
					val dotIndex = arrFile.lastIndexOf(".")
					if (dotIndex >= 0) fileExtension = arrFile.substring(dotIndex)
				}
			}
			Timber.d("File Extension: $fileExtension")
			Timber.d("Filename: ${book?.filename}")
			Timber.d("FolderPath: ${book?.folderPath}")
			Timber.d("Title: ${book?.title}")
			
			Timber.d("UserId: ${appPreference.emailAddress}")
			Timber.d("DeviceId: ${appPreference.deviceId}")

			// Epub books take their reader type from the extension: ".epub" selects EPUB, and
			// anything else, null included, selects VIBE. They also pass the user and device ids
			// from AppPreference.
			if (book?.typeName == "epub") {
				// open in V-type
				val VTBook = BookBuilder()
					.bookId(book?.id.toString())
					.bookType(if (fileExtension == ".epub") Type.EPUB else Type.VIBE)
					.filename(book?.filename ?: "")
					.filepath(book?.folderPath ?: "")
					.title(book?.title ?: "")
					.userId(appPreference.emailAddress ?: "user@school.example")
					.deviceId(appPreference.deviceId ?: "123456789")
					.build()

				// setBook must come before open so the reader opens this book.
				vtReader?.setBook(VTBook)
				vtReader?.open()
			} else if (book?.typeName == "pdf") {
				// open in V-type
				val vtBook = BookBuilder()
					.bookId(book?.id.toString())
					.bookType(Type.PDF)
					.filename(book?.filename ?: "")
					.filepath(book?.folderPath ?: "")
					.title(book?.title ?: "")
					.password("YOUR_PDF_PASSWORD")
					.build()

				// PDF books use the PDF type with a password and no user or device id; other type
				// names build no book and open nothing.
				vtReader?.setBook(vtBook)
				vtReader?.open()
			}
        } else {
			Timber.e("VTReader is NULL!")
        }
    }

    /**
     * Runs on fragment destruction rather than view destruction, so the details data outlives view
     * recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.removeBookDetailsData()
    }

    /**
     * Argument keys read by initView and initData: BOOK_DBID as a Long, BOOK_SIZE as an Int, and
     * the rest as strings.
     */
    companion object {
        const val BOOK_TYPE = "BOOK_TYPE"
        const val BOOK_COVER = "BOOK_COVER"
        const val BOOK_DBID = "BOOK_DBID"
        const val BOOK_AUTHOR = "BOOK_AUTHOR"
        const val BOOK_TITLE = "BOOK_TITLE"
        const val BOOK_SIZE = "BOOK_SIZE"
    }
}
