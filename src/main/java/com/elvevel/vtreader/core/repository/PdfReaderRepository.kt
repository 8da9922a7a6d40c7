/*
 * Keeps the state of one open PDF reader and connects the UI's LiveData with shared preferences
 * and the book database. getPdfBook must run first: it sets pdfData, and most book-specific calls
 * read the record id from pdfData.value, doing nothing until that LiveData holds a value. Database
 * writes and bookmark checks run in AsyncTask subclasses, and the bookmark tasks post their
 * outcome into the shared bookmarkCheckerData on the main thread. Page navigation is kept in
 * memory and limited by totalPages, which the caller supplies through setTotalPages. Night mode is
 * stored in shared preferences and mirrored in isNightModeData.
 */
package com.elvevel.vtreader.core.repository

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.shockwave.pdfium.PdfDocument
import com.elvevel.vtreader.core.db.VTBookDatabase
import com.elvevel.vtreader.core.model.PdfBook
import com.elvevel.vtreader.core.model.PdfBookmark
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * The database and context come from injection; the context is used only to open the preferences
 * file when the instance is created.
 */
class PdfReaderRepository @Inject constructor(
    val pdfBookDb: VTBookDatabase,
    val context: Context
) {

    // Stores reader settings such as night mode.
    private var sharedPreferences: SharedPreferences =
        context.getSharedPreferences("PDF_PREFERENCES", Context.MODE_PRIVATE)

    // The current book's record, loaded by user name and file path.
    private var pdfData: LiveData<PdfBook> = MutableLiveData<PdfBook>()

    // Table of contents of the open PDF.
    private var pdfTocData = MutableLiveData<List<PdfDocument.Bookmark>>()

    // Current page as LiveData.
    private val currentPageData = MutableLiveData<Int>()

    // Night mode setting as LiveData.
    private val isNightModeData = MutableLiveData<Boolean>()

    // Bookmarks saved for the current book.
    private var pdfBookmarksData: LiveData<List<PdfBookmark>> = MutableLiveData<List<PdfBookmark>>()

    // Result of the latest bookmark check, add or delete.
    private val bookmarkCheckerData = MutableLiveData<Boolean>()

    // This is our PDF file.
    private var pdfFile: File? = null

    // Current page number.
    private var currentPage = 0

    // This is our PDF book total pages. We use this to get the total pages of the book.
    private var totalPages = 0

    /**
     * Flag written by setIsBookmarkClicked and exposed as mutable LiveData by
     * isCustomBookmarkClicked().
     */
    private val isCustomBookmarkClicked = MutableLiveData<Boolean>()

    /**
     * pdfFile is set from the path at once, so getPdfFile works before the record loads; pdfData
     * is replaced, so observers of an earlier LiveData do not see the new book.
     */
    fun getPdfBook(userName: String, path: String): LiveData<PdfBook> {
        pdfFile = File(path)
        pdfData = pdfBookDb.pdfBookModel().getPdfBook(userName, path)
        return pdfData
    }

    fun getPdfBookmarks(): LiveData<List<PdfBookmark>> {
        // With no loaded record id, the earlier LiveData is returned unchanged; before any load
        // that is the initial MutableLiveData, which never gets a value.
        pdfBookmarksData = if (pdfData.value?.id != null) {
            pdfBookDb.pdfBookmarkModel().getBookmarks(pdfData.value?.id!!)
        } else {
            return pdfBookmarksData
        }
        return pdfBookmarksData
    }

    /**
     * Takes the id directly, so it works even when pdfData has not loaded.
     */
    fun getPdfBookmarks(pdfId: Int): LiveData<List<PdfBookmark>> {
        pdfBookmarksData = pdfBookDb.pdfBookmarkModel().getBookmarks(pdfId)
        return pdfBookmarksData
    }

    fun insertBook(pdf: PdfBook) {
        InsertBookTask(pdfBookDb).execute(pdf)
    }

    fun deleteBook(username: String, path: String) {
        DeletePdfBookTask(pdfBookDb, path, username).execute()
    }

    /**
     * Persists the page, unlike setCurrentPage, which only changes memory; the call is dropped if
     * the record id is not yet known.
     */
    fun updateCurrentPage(page: Int) {
        if (pdfData.value?.id != null) {
            val id = pdfData.value?.id!!
            UpdateCurrentPageTask(pdfBookDb, id).execute(page)
        }
    }

    /**
     * A successful insert sets bookmarkCheckerData to true.
     */
    fun insertBookmark(bookmark: PdfBookmark) {
        AddBookmarkTask(pdfBookDb, bookmarkCheckerData).execute(bookmark)
    }

    fun deleteBookmark(bookmark: PdfBookmark) {
        DeleteBookmarkTask(pdfBookDb).execute(bookmark)
    }

    fun updateBookmark(bookmark: PdfBookmark) {
        UpdateBookmarkTask(pdfBookDb).execute(bookmark)
    }

    /**
     * Runs asynchronously, so checkIfBookmarkExist returns the previous answer until the task
     * finishes.
     */
    fun checkBookmark(pageNumber: Int) {
        val bookId = pdfData.value?.id
        if (bookId != null) SearchBookmarkTask(
            pdfBookDb,
            bookId,
            bookmarkCheckerData
        ).execute(pageNumber)
    }

    fun getCurrentPageData(): LiveData<Int> {
        return currentPageData
    }

    fun getIsNightMode(): LiveData<Boolean> {
        // Rereads the preference on each call and sets the value synchronously, so it must be
        // called on the main thread.
        isNightModeData.value = sharedPreferences.getBoolean("night_mode", false)
        return isNightModeData
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
        currentPageData.value = currentPage
    }

    fun setNightMode(isNightMode: Boolean) {
        isNightModeData.value = isNightMode
        val editor = sharedPreferences.edit()
        editor.putBoolean("night_mode", isNightMode)
        // commit writes synchronously before returning, so the setting is stored when this method
        // ends.
        editor.commit()
    }

    fun getPdfFile(): File? {
        // Falls back to the loaded record's path when getPdfBook has not set a file.
        if (pdfFile == null) {
            val filePath = pdfData.value?.path
            if (filePath != null) {
                pdfFile = File(filePath)
            }
        }
        return pdfFile
    }

    fun isNightMode(): Boolean {
        return sharedPreferences.getBoolean("night_mode", false)
    }

    fun incrementPage() {
        // Pages are zero-based, so the limit is totalPages - 1; with totalPages 10 the page stops
        // at 9, and with totalPages still 0 it never moves.
        if (pdfData.value != null && currentPage < totalPages - 1) {
            currentPage += 1
            currentPageData.value = currentPage
        }
    }

    fun decrementPage() {
        // Keeps the page at 0 or higher; both navigation methods do nothing before the record
        // loads.
        if (pdfData.value != null && currentPage > 0) {
            currentPage -= 1
            currentPageData.value = currentPage
        }
    }

    fun setTotalPages(totalPages: Int) {
        this.totalPages = totalPages
    }

    fun getCurrentPage(): Int {
        return currentPage
    }

    fun getTotalPages(): Int {
        return totalPages
    }

    /**
     * Queries on the calling thread, unlike the task-based methods; getBookmarkData,
     * getBookByFilePath and deleteBook(pdf) do the same.
     */
    fun getCount(username: String, filePath: String): Int {
        return pdfBookDb.pdfBookModel().getPdfCount(username, filePath)
    }

    fun setPassword(password: String) {
        val id = pdfData.value?.id
        if (id != null) UpdatePasswordTask(pdfBookDb, id).execute(password)
    }

    fun getPdfBook(): PdfBook? {
        return pdfData.value
    }

    fun checkBookmarkData(): MutableLiveData<Boolean> {
        return bookmarkCheckerData
    }

    fun getBookmarkData(bookId: Int, pageNumber: Int): PdfBookmark? {
        return pdfBookDb.pdfBookmarkModel().getBookmark(bookId, pageNumber)
    }

    /**
     * Null until a check, add or delete has finished.
     */
    fun checkIfBookmarkExist(): Boolean? {
        return bookmarkCheckerData.value
    }

    /**
     * The task always posts false, which marks the page as no longer bookmarked.
     */
    fun deleteBookmark(pageNumber: Int, pdfId: Int) {
        DeletePageBookmarkTask(pdfBookDb, pdfId, bookmarkCheckerData).execute(pageNumber)
    }

    fun setToc(toc: List<PdfDocument.Bookmark>) {
        pdfTocData.value = toc
    }

    fun getToc(): LiveData<List<PdfDocument.Bookmark>> {
        return pdfTocData
    }

    fun isCustomBookmarkClicked(): MutableLiveData<Boolean> {
        return isCustomBookmarkClicked
    }

    fun setIsBookmarkClicked(isClicked: Boolean) {
        isCustomBookmarkClicked.value = isClicked
    }

    fun getBookByFilePath(username: String, path: String?): PdfBook? {
        // A null path is queried as an empty string rather than passed through.
        return pdfBookDb.pdfBookModel().getPdfBookByFilePath(username, path ?: "")
    }

    fun deleteBook(pdf: PdfBook) {
        // Bookmarks are removed before their book, both on the calling thread.
        pdfBookDb.pdfBookmarkModel().deleteAllBookmarksById(pdf.id)
        pdfBookDb.pdfBookModel().deleteBookByById(pdf.id)
    }

    /**
     * Only the first argument is inserted, and !! throws if it is null.
     */
    private class InsertBookTask(val db: VTBookDatabase) :
        AsyncTask<PdfBook, Unit, Unit>() {
        override fun doInBackground(vararg pdf: PdfBook?) {
            db.pdfBookModel()
                .addPdfBook(pdf[0]!!)
        }

        override fun onPostExecute(result: Unit?) {
            super.onPostExecute(result)
            Timber.d("Book is stored!")
        }
    }

    /**
     * The book id is captured when the task is created, so a later change of book does not affect
     * a pending update.
     */
    private class UpdateCurrentPageTask(val db: VTBookDatabase, val id: Int) :
        AsyncTask<Int, Unit, Unit>() {
        override fun doInBackground(vararg value: Int?) {
            db.pdfBookModel().updateCurrentPage(value[0]!!, id)
        }

        override fun onPostExecute(result: Unit?) {
            super.onPostExecute(result)
            Timber.d("Book is updated!")
        }
    }

    /**
     * The task's Int parameters are unused; it is executed with none and deletes by username and
     * path.
     */
    private class DeletePdfBookTask(
        val db: VTBookDatabase,
        val path: String,
        val username: String
    ) : AsyncTask<Int, Unit, Unit>() {
        override fun doInBackground(vararg value: Int?) {
            db.pdfBookModel().deleteBook(username, path)
        }

        override fun onPostExecute(result: Unit?) {
            super.onPostExecute(result)
            Timber.d("Book is deleted!")
        }
    }

    /**
     * Throws if executed without a password, because of the !! on the first argument.
     */
    private class UpdatePasswordTask(val db: VTBookDatabase, val id: Int) :
        AsyncTask<String, Unit, Unit>() {
        override fun doInBackground(vararg value: String?) {
            db.pdfBookModel().updatePassword(value[0]!!, id)
        }

        override fun onPostExecute(result: Unit?) {
            super.onPostExecute(result)
            Timber.d("Book is updated!")
        }
    }

    private class AddBookmarkTask(
        val db: VTBookDatabase, val resultLiveData: MutableLiveData<Boolean>
    ) : AsyncTask<PdfBookmark, Unit, Boolean>() {
        // Inserts the first non-null bookmark given.
        override fun doInBackground(vararg pdfBookmark: PdfBookmark?): Boolean {
            // Returns after the first non-null bookmark, so later arguments are ignored; with no
            // non-null argument the result is false.
            for (bookmark in pdfBookmark) {
                if (bookmark != null) {
                    db.pdfBookmarkModel().insertBookmark(bookmark)
                    return true
                }
            }
            return false
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            // Leaves the LiveData unchanged on a null result.
            if (result != null) {
                resultLiveData.value = result
            }
        }
    }

    private class UpdateBookmarkTask(val db: VTBookDatabase) :
        AsyncTask<PdfBookmark, Unit, Unit>() {
        override fun doInBackground(vararg pdfBookmark: PdfBookmark?) {
            // Unlike AddBookmarkTask, every non-null bookmark is handled and no result is posted.
            for (bookmark in pdfBookmark) {
                if (bookmark != null) {
                    db.pdfBookmarkModel().updateBookmark(bookmark)
                }
            }
        }
    }

    private class DeleteBookmarkTask(val db: VTBookDatabase) :
        AsyncTask<PdfBookmark, Unit, Unit>() {
        override fun doInBackground(vararg pdfBookmark: PdfBookmark?) {
            for (bookmark in pdfBookmark) {
                if (bookmark != null) {
                    db.pdfBookmarkModel().deleteBookmark(bookmark)
                }
            }
        }
    }

    private class SearchBookmarkTask(
        val db: VTBookDatabase,
        val bookId: Int,
        val resultLiveData: MutableLiveData<Boolean>
    ) : AsyncTask<Int, Unit, Boolean>() {
        override fun doInBackground(vararg params: Int?): Boolean {
            val bookmark = db.pdfBookmarkModel().getBookmark(bookId, params[0]!!)
            // A row counts only when its id is positive: a bookmark with id 0 gives false.
            return bookmark != null && bookmark.id > 0
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            // onPostExecute runs on the main thread, so setting value is allowed here.
            resultLiveData.value = result
        }
    }

    private class DeletePageBookmarkTask(
        val db: VTBookDatabase,
        val bookId: Int,
        val resultLiveData: MutableLiveData<Boolean>
    ) : AsyncTask<Int, Unit, Boolean>() {
        override fun doInBackground(vararg params: Int?): Boolean {
            db.pdfBookmarkModel().deleteBookmark(bookId, params[0]!!)
            // The deletion's outcome is not checked; false always means the page is not
            // bookmarked.
            return false
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            resultLiveData.value = result
        }
    }
}
