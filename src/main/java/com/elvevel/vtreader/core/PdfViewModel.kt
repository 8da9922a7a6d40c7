/*
 * Exposes PDF reading state to the UI by passing most calls straight to the injected repository,
 * which holds the current book, page, night mode, bookmarks and table of contents. The view model
 * keeps only the LiveData handles it last fetched. The two-argument getPdfBookData must run first,
 * because the no-argument overload and deleteBookmark() read the handle it stores. Book records
 * and bookmarks are built here, and deletions go to a background task that reports through the
 * listener.
 */
package com.elvevel.vtreader.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.github.barteksc.pdfviewer.PDFView
import com.shockwave.pdfium.PdfDocument
import com.elvevel.vtreader.core.model.PdfBook
import com.elvevel.vtreader.core.model.PdfBookmark
import com.elvevel.vtreader.core.repository.PdfReaderRepository

import java.io.File
import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

class PdfViewModel @Inject constructor(var repository: PdfReaderRepository) : ViewModel() {
    private var currentPage: LiveData<Int>? = null
    private var isNightMode: LiveData<Boolean>? = null
    /**
     * Set only by getPdfBookData(userName, path), and stays null until that call.
     */
    private var pdfBookData: LiveData<PdfBook>? = null

    fun getPdfBookData(userName: String, path: String): LiveData<PdfBook>? {
        pdfBookData = repository?.getPdfBook(userName, path)
        return pdfBookData
    }

    fun getPdfCount(userName: String, path: String): Int {
        return repository?.getCount(userName, path)!!
    }

    /**
     * Returns the cached handle without querying again, so it is null if the two-argument overload
     * never ran.
     */
    fun getPdfBookData(): LiveData<PdfBook>? {
        return pdfBookData
    }

    fun storeInitialData(pdfBook: PdfBook) {
        repository?.insertBook(pdfBook)
    }

    fun storeInitialData(pdfView: PDFView, bookName: String, fileName: String, username: String, path: String, password: String) {
        val pdfBook = PdfBook()
        // The title is the document's metadata title if that is non-empty. Otherwise it is
        // fileName when bookName is empty, else bookName. For example, with no metadata title, an
        // empty bookName and "notes.pdf", the title is "notes.pdf".
        pdfBook.title = if (pdfView.documentMeta != null && !pdfView?.documentMeta?.title.isNullOrEmpty()) {
            pdfView?.documentMeta?.title
        } else if (bookName.isEmpty()) {
            fileName
        } else {
            bookName
        }
        // Drops the last ".pdf" and anything after it, so "notes.pdf" becomes "notes". A name
        // without ".pdf" is kept whole.
        pdfBook.fileName = fileName.substringBeforeLast(".pdf")
        pdfBook.username = username
        pdfBook.totalPages = pdfView.pageCount
        pdfBook.path = path
        pdfBook.password = password

        repository?.insertBook(pdfBook)
    }

    fun getCurrentPageData(): LiveData<Int>? {
        // Each call replaces the cached handle with a fresh one from the repository.
        currentPage = repository?.getCurrentPageData()
        return currentPage
    }

    fun getisNightModeData(): LiveData<Boolean>? {
        isNightMode = repository?.getIsNightMode()
        return isNightMode
    }

    fun setNightMode(nightMode: Boolean) {
        repository?.setNightMode(nightMode)
    }

    fun isNightMode(): Boolean {
        return repository?.isNightMode() ?: false
    }

    fun getPdfFile(): File? {
        return repository?.getPdfFile()
    }

    fun goToNextPage() {
        repository?.incrementPage()
    }

    fun goToPreviousPage() {
        repository?.decrementPage()
    }

    fun setTotalPages(totalPages: Int) {
        repository?.setTotalPages(totalPages)
    }

    fun setPassword(password: String) {
        repository?.setPassword(password)
    }

    fun setCurrentPage(page: Int) {
        repository?.setCurrentPage(page)
    }

    fun getCurrentPage(): Int {
        // Falls back to 1 when the repository call yields null.
        return repository?.getCurrentPage() ?: 1
    }

    fun getTotalPages(): Int {
        return repository.getTotalPages()
    }

    fun storeCurrentPageData(currentPage: Int) {
        repository?.updateCurrentPage(currentPage)
    }

    fun getBookmarksList(): LiveData<List<PdfBookmark>>? {
        return repository?.getPdfBookmarks()
    }

    fun getBookmarksList(pdfId: Int): LiveData<List<PdfBookmark>>? {
        return repository?.getPdfBookmarks(pdfId)
    }

    fun checkBookmark(pageNumber: Int) {
        repository?.checkBookmark(pageNumber)
    }

    fun getBookmarkCheckerValue(): Boolean? {
        // Asks the repository twice and turns a null answer into false.
        return if (repository?.checkIfBookmarkExist() != null) {
            repository?.checkIfBookmarkExist()
        } else {
            false
        }
    }

    fun getBookmarkChecker(): MutableLiveData<Boolean>? {
        return repository?.checkBookmarkData()
    }

    fun updateBookmark(pdfBookmark: PdfBookmark) {
        repository?.updateBookmark(pdfBookmark)
    }

    fun deleteBookmark(pdfBookmark: PdfBookmark) {
        repository?.deleteBookmark(pdfBookmark)
    }

    fun addBookmark(title: String?, pageNumber: Int) {
        var bookTitle: String = title ?: ""
        // pageNumber is zero-based, so a null or empty title on page 0 becomes "Page 1".
        if (title == null || title.isEmpty()) {
            bookTitle = "Page ${pageNumber + 1}"
        }

        val pdfBook = repository?.getPdfBook()
        val pdfBookmark = PdfBookmark()
        pdfBookmark.title = bookTitle
        pdfBookmark.pageIndex = pageNumber
        // Throws if the repository has no current book, so a book must be loaded before a bookmark
        // is added.
        pdfBookmark.pdfId = pdfBook?.id!!
        pdfBookmark.dateCreated = Date()
        pdfBookmark.dateModified = Date()
        repository?.insertBookmark(pdfBookmark)
    }

    fun deleteBookmark() {
        // Needs the book LiveData to have emitted a value, or nothing is deleted. The page comes
        // from the repository, not from a parameter.
        val pdfBookId = pdfBookData?.value?.id
        val pageNumber = repository?.getCurrentPage()
        if (pdfBookId != null) {
            repository?.deleteBookmark(pageNumber!!, pdfBookId)
        }
    }

    fun getPdfBook(): PdfBook? {
        return repository?.getPdfBook()
    }

    fun getToc(): LiveData<List<PdfDocument.Bookmark>>? {
        return repository?.getToc()
    }

    fun setToc(toc: List<PdfDocument.Bookmark>) {
        repository?.setToc(toc)
    }

    fun isCustomBookmarkClicked(): MutableLiveData<Boolean>? {
        return repository?.isCustomBookmarkClicked()
    }

    fun isCustomBookmarkClickedEmpty(): Boolean {
        // True when no click state has been posted yet, which is distinct from a posted false.
        return repository?.isCustomBookmarkClicked()?.value == null
    }

    fun setCustomBookmarkClicked(isClicked: Boolean) {
        repository?.setIsBookmarkClicked(isClicked)
    }

    fun showToc(): Boolean {
        // True only when the table of contents has a current value that is non-empty.
        return if (repository?.getToc()?.value != null && !repository?.getToc()?.value?.isEmpty()!!) {
            true
        } else {
            false
        }
    }

    /**
     * Returns at once. Deletion runs on a background task, and the outcome arrives through
     * listener.endDeleting.
     */
    fun deleteBooks(books: ArrayList<String>, listener: PdfViewModelListener, root: String, userName: String?) {
        DeletePdfTask(repository = repository, listener = listener, rootDirectory = root, userName = userName).execute(books)
    }
}
