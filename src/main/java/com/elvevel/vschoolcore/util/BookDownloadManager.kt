/*
 * Starts a book download. On an IO coroutine it can delete the old copy, marks the book as
 * downloading in the database and refreshes the shelf. Then, on the main thread, it builds an
 * intent for DownloadBookService and starts that service. The intent is kept in downloadIntent,
 * which forceStopDownload later passes to stopService, so stopping targets the service started by
 * the most recent downloadBook call.
 */
package com.elvevel.vschoolcore.util

import android.content.Context
import android.content.Intent
import com.elvevel.vschoolcore.db.dao.BookListDao
import com.elvevel.vschoolcore.module.shelf.Book
import com.elvevel.vschoolcore.module.shelf.ShelfRepository
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vtreader.core.util.FileUtil
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BookDownloadManager @Inject constructor(
    private val context: Context,
    private val folderManager: FolderManager,
    private val appPreference: AppPreference,
    private val bookListDao: BookListDao,
    private val shelfRepository: ShelfRepository,
    @Named("MAIN_ACTIVITY") private val mainActivity: Class<Any>
) {
    var downloadIntent: Intent? = null
    /**
     * Returns at once because the work runs in a new coroutine scope. A non-empty downloadUrl
     * replaces book.fileUrl and also supplies the filename, and redownload removes the existing
     * folder first.
     */
    fun downloadBook(book: Book, downloadUrl: String? = null, redownload: Boolean = false) {
        val uid = appPreference.id

        CoroutineScope(Dispatchers.IO).launch {
            if (redownload) {
                // Delete the book's folder
                if (book.folderPath != null) {
                    Timber.d("deleted book: " + book.folderPath)
                    folderManager.deleteFile(book.folderPath)
                }
            }

            Timber.d("Downloading ${book.title} ${book.title} of uid $uid")
            // The folder path of the book
            val download_target = "books/$uid/" + book.id

            // The path of the book in the system
            val folderPath = folderManager.getItemContentPath(download_target)

            // Update the information of the book
            book.downloaded = false
            // The state is written to the database and the shelf is refreshed before the service
            // starts, so the list shows the book as not downloaded while the download runs.
            book.downloadState = 2
            book.downloadProgress = 1
            bookListDao.update(book)

            // Update the book list
            shelfRepository.updateBookList()

            // A null or empty downloadUrl both fall back to the book's own URL.
            var bookUrl = if (downloadUrl != null && downloadUrl.isNotEmpty()) {
                downloadUrl
            } else {
                book.fileUrl
            }

            withContext(Dispatchers.Main) {
                // Start the download of the book
                downloadIntent = Intent(context, DownloadBookService::class.java)
                downloadIntent?.putExtra("bookTitle", book.title)
                downloadIntent?.putExtra("downloadBookUrl", bookUrl)
                // The filename comes from the override URL so it matches the file being fetched;
                // otherwise the stored book.filename is used.
                if (downloadUrl != null && downloadUrl.isNotEmpty()) {
                    val filename = FileUtil.getFilename(downloadUrl)
                    downloadIntent?.putExtra("bookFilename", filename)
                } else {
                    downloadIntent?.putExtra(
                        "bookFilename",
                        book.filename
                    )
                }
                downloadIntent?.putExtra("localBookPaths", folderPath)
                downloadIntent?.putExtra("bookType", book.typeName)
                downloadIntent?.putExtra("bookDBId", book.id)
                downloadIntent?.putExtra("downloadUserIDBook", uid)
                downloadIntent?.putExtra("bookFilesize", book.size)
                downloadIntent?.putExtra("bookMainActivity", mainActivity)

                context.startService(downloadIntent)
            }

        }
    }

    fun forceStopDownload() {
        Timber.d("Stop Service")
        context.stopService(downloadIntent)
    }

}
