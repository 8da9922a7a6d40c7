/*
 * Launches reader screens for a VTBook and holds one shared instance of itself. The instance is
 * created on the first getInstance call and reused until clear drops it. setBook must be called
 * before either open overload or deleteBook's siblings read the lateinit book, and the setters
 * return the instance so calls can be chained. Both open overloads pick the activity from the book
 * type: EPUB and VIBE go to SchoolReaderActivity, PDF to PdfSchoolActivity, and any other type
 * starts nothing.
 */
package com.elvevel.vtreader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.elvevel.folioreader.Config
import com.elvevel.vtreader.activity.BlankActivity
import com.elvevel.vtreader.activity.school.SchoolReaderActivity
import com.elvevel.vtreader.core.model.Type
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.util.FileUtil
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity

@Suppress("unused")
class VSchoolReader(var context: Context?, var rootDirectory: String?) {

    companion object {
        private var singleton: VSchoolReader? = null
        const val TITLE = "TITLE"
        const val AUTHOR = "AUTHOR"
        const val EPUBLICATION = "EPUBLICATION"
        const val COVER_URL = "COVER_URL"
        const val COVER_FOLDER = "COVER_FOLDER"
        const val DESCRIPTION = "DESCRIPTION"
        /**
         * Request code passed to startActivityForResult when open is asked to receive a result.
         */
        const val GET_BOOK_DETAILS = 1156

        @JvmStatic
        fun getInstance(context: Context?, rootDirectory: String?): VSchoolReader {
            // The first call wins: getInstance(a, "X") followed by getInstance(b, "Y") returns the
            // instance holding context a and root "X".
            if (singleton == null) {
                singleton = VSchoolReader(context, rootDirectory)
            }
            return singleton!!
        }

        @JvmStatic
        fun clear() {
            if (singleton != null) {
                singleton = null
            }
        }
    }

    private lateinit var book: VTBook
    private lateinit var config: Config

    init {
        // The root directory is saved through FileUtil on every construction, before any book is
        // opened.
        FileUtil.saveRootDirectory(context, rootDirectory)
    }

    /**
     * Returning this allows chains such as getInstance(c, r).setBook(b).setConfig(cfg).open().
     */
    fun setBook(book: VTBook): VSchoolReader {
        this.book = book
        return this
    }

    fun setConfig(config: Config): VSchoolReader {
        this.config = config
        return this
    }

    fun open() {
        // This local fallback shadows the property, so the extras below reach the property through
        // this@VSchoolReader and use ".VTREADER" only when it is null.
        val rootDirectory = ".VTREADER"
        // The EPUB and VIBE branches differ only in the ENCRYPTED flag, which is false for EPUB
        // and true for VIBE.
        if (book.bookType == Type.EPUB) {
            val intent = Intent(context, SchoolReaderActivity::class.java).apply {
                putExtra("INTENT_VTBOOK", book as Parcelable)
                putExtra("INTENT_ROOT_DIRECTORY", this@VSchoolReader.rootDirectory?:rootDirectory)
                putExtra("USERID", book.userId)
                putExtra("DEVICEID", book.deviceId)
                putExtra("ENCRYPTED", false)
            }
            // With a null context the safe call starts nothing and open returns silently.
            context?.startActivity(intent)
        } else if (book.bookType == Type.VIBE) {
            val intent = Intent(context, SchoolReaderActivity::class.java).apply {
                putExtra("INTENT_VTBOOK", book as Parcelable)
                putExtra("INTENT_ROOT_DIRECTORY", this@VSchoolReader.rootDirectory?:rootDirectory)
                putExtra("USERID", book.userId)
                putExtra("DEVICEID", book.deviceId)
                putExtra("ENCRYPTED", true)
            }
            context?.startActivity(intent)
        } else if (book.bookType == Type.PDF) {
            // The PDF screen receives its data as a bundle of path, file name, title, password and
            // a fixed username, along with the book itself.
            val intent = Intent(context, PdfSchoolActivity::class.java)
            val bundle = Bundle().apply {
                putParcelable("INTENT_VTBOOK", book as Parcelable)
                putString("PATH", book.filepath)
                putString("FILENAME", book.filename)
                putString("BOOKNAME", book.title)
                putString("PASSWORD", book.password)
                putString("USERNAME", "VTREADER")
            }
            intent.putExtras(bundle)
            context?.startActivity(intent)
        }
    }

    /**
     * Starts the screen from the given activity instead of the stored context. For EPUB and VIBE
     * it sends only the book and root directory, without the user, device and encryption extras
     * that open() adds.
     */
    fun open(activity: Activity, receiveResult: Boolean = false) {
        if (book.bookType == Type.EPUB || book.bookType == Type.VIBE) {
            val intent = Intent(context, SchoolReaderActivity::class.java).apply {
                putExtra("INTENT_VTBOOK", book as Parcelable)
                putExtra("INTENT_ROOT_DIRECTORY", rootDirectory ?: ".VTREADER")
            }
            if (receiveResult) {
                activity.startActivityForResult(intent, GET_BOOK_DETAILS)
            } else {
                activity.startActivity(intent)
            }
        } else if (book.bookType == Type.PDF) {
            val intent = Intent(context, PdfSchoolActivity::class.java)
            val bundle = Bundle().apply {
                putParcelable("INTENT_VTBOOK", book as Parcelable)
                putString("PATH", book.filepath)
                putString("FILENAME", book.filename)
                putString("BOOKNAME", book.title)
                putString("PASSWORD", book.password)
                putString("USERNAME", "VTREADER")
            }
            intent.putExtras(bundle)
            if (!receiveResult) {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, GET_BOOK_DETAILS)
            }
        }
    }

    /**
     * The outcome comes back to the activity's result callback under
     * BlankActivity.DELETE_BOOK_CODE.
     */
    fun deleteBook(filePathArray: ArrayList<String>, pdfArray: ArrayList<String>, type: Type, activity: FragmentActivity) {
        val intent = Intent(activity, BlankActivity::class.java).apply {
            putExtra("DELETE_BOOK", true)
            putExtra("FILEPATH", filePathArray)
            putExtra("PDF_FILEPATHS", pdfArray)
            putExtra("USERNAME", "VTREADER")
        }
        activity.startActivityForResult(intent, BlankActivity.DELETE_BOOK_CODE)
    }

    fun createDirectories() {
        // Does nothing when the stored context is null.
        context?.let { FileUtil.createReaderDirectories(it) }
    }

}
