/*
 * Launches a reader screen for one book. A caller gets the shared instance, sets a VTBook and a
 * Config, then calls open. open sends EPUB books to ReaderActivity and PDF books to
 * PdfSchoolActivity, packing the book into the launch Intent. deleteBook hands EPUB and PDF paths
 * to BlankActivity, which deletes them and reports the outcome back under DELETE_BOOK_CODE.
 */
package com.elvevel.vtreader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.elvevel.folioreader.Config
import com.elvevel.vtreader.activity.BlankActivity
import com.elvevel.vtreader.activity.ReaderActivity
import com.elvevel.vtreader.core.model.Type
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.util.FileUtil
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity

import java.util.ArrayList

class VTReader(
    var context: Context?,
    var rootDirectory: String?
) {

    init {
        // Runs once per instance, so through getInstance only the first caller's context and
        // rootDirectory are saved.
        FileUtil.saveRootDirectory(context, rootDirectory)
    }

    /**
     * Must be set with setBook before either open call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var book: VTBook
    private lateinit var config: Config

    companion object {
        private var singleton: VTReader? = null

        @JvmStatic
        fun getInstance(context: Context?, rootDirectory: String?): VTReader {
            if (singleton == null) {
                singleton =
                    VTReader(context, rootDirectory)
            }
            return singleton!!
        }

        @JvmStatic
        fun clear() {
            if (singleton != null) {
                singleton = null
            }
        }

        /**
         * Request code given to startActivityForResult when open is asked for a result.
         */
        const val GET_BOOK_DETAILS = 1156

        const val TITLE = "TITLE"
        const val AUTHOR = "AUTHOR"
        const val DESCRIPTION = "DESCRIPTION"
        const val COVER_URL = "COVER_URL"
        const val COVER_FOLDER = "COVER_FOLDER"
        const val EPUBLICATION = "EPUBLICATION"
    }

    /**
     * Returns this so calls chain, for example getInstance(c,
     * dir).setBook(b).setConfig(cfg).open().
     */
    fun setBook(book: VTBook): VTReader {
        this.book = book
        return this
    }

    fun setConfig(config: Config): VTReader {
        this.config = config
        return this
    }

    /**
     * Starts the reader from the stored context; a book whose type is neither EPUB nor PDF
     * launches nothing.
     */
    fun open() {
        if (book.bookType == Type.EPUB) {
            val intent = Intent(context, ReaderActivity::class.java)

            intent.putExtra("INTENT_VTBOOK", book)
            // A null rootDirectory falls back to ".VTREADER"; the PDF branch passes no root
            // directory at all.
            intent.putExtra("INTENT_ROOT_DIRECTORY", rootDirectory ?: ".VTREADER")

            context?.startActivity(intent)
        } else if (book.bookType == Type.PDF) {
            val intent =
                Intent(context, PdfSchoolActivity::class.java)

            val bundle = Bundle()
            bundle.putParcelable("INTENT_VTBOOK", book)
            bundle.putString(
                "PATH",
                book.filepath
            )
            bundle.putString("FILENAME", book.filename)
            bundle.putString(
                "BOOKNAME",
                book.title
            )
            bundle.putString(
                "PASSWORD",
                book.password
            )
            // The PDF screen gets a fixed user name along with the book's path, file name, title
            // and password.
            bundle.putString("USERNAME", "VTREADER")

            intent.putExtras(bundle)

            context?.startActivity(intent)
        }
    }

    fun open(activity: Activity, receiveResult: Boolean = false) {
        if (book.bookType == Type.EPUB) {
            //Intent to ReaderActivity
            val intent = Intent(context, ReaderActivity::class.java)
            intent.putExtra("INTENT_VTBOOK", book)
            intent.putExtra("INTENT_ROOT_DIRECTORY", rootDirectory ?: ".VTREADER")

            // With receiveResult the launching activity gets the outcome in onActivityResult under
            // GET_BOOK_DETAILS.
            if (!receiveResult) {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, GET_BOOK_DETAILS)
            }
        } else if (book.bookType == Type.PDF) {
            //Intent to PdfSchoolActivity
            val intent =
                Intent(context, PdfSchoolActivity::class.java)

            val bundle = Bundle()
            bundle.putParcelable("INTENT_VTBOOK", book)
            bundle.putString(
                "PATH",
                book.filepath
            )
            bundle.putString("FILENAME", book.filename)
            bundle.putString(
                "BOOKNAME",
                book.title
            )
            bundle.putString(
                "PASSWORD",
                book.password
            )
            bundle.putString("USERNAME", "VTREADER")

            intent.putExtras(bundle)

            if (!receiveResult) {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, GET_BOOK_DETAILS)
            }
        }
    }

    /**
     * Both path lists travel to BlankActivity; the caller reads the DELETE_BOOK_RESULT boolean in
     * onActivityResult under DELETE_BOOK_CODE.
     */
    fun deleteBook(
        filePathArray: ArrayList<String>,
        pdfArray: ArrayList<String>,
        type: Type,
        activity: FragmentActivity
    ) {
        val intent = Intent(activity, BlankActivity::class.java)
        intent.putExtra(BlankActivity.DELETE_BOOK, true)
        intent.putExtra(BlankActivity.EPUB_FILEPATHS, filePathArray)
        intent.putExtra(BlankActivity.PDF_FILEPATHS, pdfArray)
        intent.putExtra(BlankActivity.USERNAME, "VTREADER")
        activity.startActivityForResult(intent, BlankActivity.DELETE_BOOK_CODE)
    }

    /**
     * Does nothing when context is null.
     */
    fun createDirectories() {
        context?.run {
            FileUtil.createReaderDirectories(this)
        }
    }
}
