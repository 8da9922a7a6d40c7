/*
 * Deletes books in the background behind a blank layout and reports whether the deletion worked.
 * When started with DELETE_BOOK set, it sends the EPUB paths to ReaderViewModel and the PDF paths
 * to PdfViewModel. Each finished job calls its finishDelete method. The finishDeleteEpubs and
 * finishDeletePdfs flags let the activity close only once both sides are done. A side with no
 * paths is marked done at once.
 */
package com.elvevel.vtreader.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.PdfViewModel
import com.elvevel.vtreader.core.PdfViewModelListener
import com.elvevel.vtreader.core.ReaderViewModel
import com.elvevel.vtreader.core.ReaderViewModelListener

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import java.util.ArrayList

import javax.inject.Inject

import timber.log.Timber

class BlankActivity : AppCompatActivity(), HasSupportFragmentInjector {
    private var result: Boolean = false

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    companion object {
        const val DELETE_BOOK = "DELETE_BOOK"
        const val EPUB_FILEPATHS = "FILEPATH"
        const val PDF_FILEPATHS = "PDF_FILEPATHS"
        /**
         * Used both as the caller's request code and as the result code passed to setResult.
         */
        const val DELETE_BOOK_CODE = 1145
        const val DELETE_BOOK_RESULT = "DELETE_BOOK_RESULT"
        const val USERNAME = "USERNAME"
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var epubViewModel: ReaderViewModel
    private lateinit var pdfViewModel: PdfViewModel

    /**
     * Each flag becomes true when that kind of deletion has ended or had nothing to do; the
     * activity finishes only when both are true.
     */
    private var finishDeleteEpubs: Boolean = false
    private var finishDeletePdfs: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected factory and fragment injector
        // exist before any fragments are restored.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.blank_activity)

        epubViewModel = ViewModelProviders.of(this, viewModelFactory)[ReaderViewModel::class.java]
        pdfViewModel = ViewModelProviders.of(this, viewModelFactory)[PdfViewModel::class.java]

        // Without the DELETE_BOOK extra the activity stays open on the blank layout and sets no
        // result.
        if (intent != null && intent.getBooleanExtra(DELETE_BOOK, false)) {
            val filePathArray: ArrayList<String>? = intent.getStringArrayListExtra(EPUB_FILEPATHS)
            val pdfArray: ArrayList<String>? = intent.getStringArrayListExtra(PDF_FILEPATHS)
            val username = intent.getStringExtra(USERNAME)

            if (filePathArray != null && filePathArray.size > 0) {
                // Marking PDFs done before the EPUB job starts lets the EPUB callback alone close
                // the activity, even if it fires before onCreate returns.
                if (pdfArray == null || pdfArray.size == 0) {
                    finishDeletePdfs = true
                }
                epubViewModel.deleteBook(filePathArray, object : ReaderViewModelListener {
                    override fun startDeleting() {
                        Timber.d("Start Deleting Books...")
                    }

                    override fun endDeleting(result: Boolean) {
                        Timber.d("Finish Deleting Books...")
                        finishDeleteEpubs(true, result)
                    }
                })
            } else {
                // Set before the PDF job starts for the same reason.
                finishDeleteEpubs = true
            }

            if(pdfArray != null && pdfArray.size > 0) {
                // The PDF job also needs the reader's root directory, which must not be null here,
                // and the user name from the intent.
                pdfViewModel.deleteBooks(pdfArray, object : PdfViewModelListener {
                    override fun startDeleting() {
                        Timber.d("Start Deleting Pdfs...")
                    }

                    override fun endDeleting(result: Boolean) {
                        Timber.d("Finish Deleting Pdfs...")
                        finishDeletePdfs(true, result)
                    }
                }, epubViewModel.getRootDirectory()!!, username)
            } else {
                finishDeletePdfs = true
            }

            // Nothing to delete: report failure right away
            if ((filePathArray == null || filePathArray.size == 0) && (pdfArray == null || pdfArray.size == 0)) {
                val intent = Intent().apply {
                    putExtra(DELETE_BOOK_RESULT, false)
                }
                setResult(DELETE_BOOK_CODE, intent)
                finish()
            }
        }
    }

    /**
     * When both kinds are deleted, the callback that arrives second decides the reported result:
     * EPUB ending true and then PDF ending false reports false.
     */
    fun finishDeleteEpubs(finish: Boolean, res: Boolean) {
        finishDeleteEpubs = finish
        if (finish && finishDeletePdfs) {
            val intent = Intent().apply {
                putExtra(DELETE_BOOK_RESULT, res)
            }
            setResult(DELETE_BOOK_CODE, intent)
            finish()
        }
    }
    /**
     * Mirrors finishDeleteEpubs for the PDF side; it closes the activity only once the EPUB side
     * is already done.
     */
    fun finishDeletePdfs(finish: Boolean, res: Boolean) {
        finishDeletePdfs = finish
        if (finishDeleteEpubs && finish) {
            val intent = Intent().apply {
                putExtra(DELETE_BOOK_RESULT, res)
            }
            setResult(DELETE_BOOK_CODE, intent)
            finish()
        }
    }
}
