/*
 * Deletes PDF books in the background, with the root directory and user supplied by the caller.
 * Each path is resolved to that user's record, its cover folder (named by the book id) is removed,
 * and the record is deleted. Start and end are reported to the listener on the main thread.
 */
package com.elvevel.vtreader.core

import android.annotation.SuppressLint
import android.os.AsyncTask

import com.elvevel.vtreader.core.model.PdfBook
import com.elvevel.vtreader.core.repository.PdfReaderRepository
import com.elvevel.vtreader.core.util.FileUtil

import java.io.File
import java.util.ArrayList

import timber.log.Timber

@SuppressLint("StaticFieldLeak")
class DeletePdfTask(val repository: PdfReaderRepository, val listener: PdfViewModelListener, val rootDirectory: String, val userName: String?):
    AsyncTask<ArrayList<String>, Void, Boolean>() {

    override fun onPreExecute() {
        super.onPreExecute()
        listener?.startDeleting()
    }

    override fun doInBackground(vararg params: ArrayList<String>?): Boolean? {
        try {
            val data = params[0]
            data?.forEach { path ->
                Timber.d("FilePath: ----> $path")
                // A null user name is passed as an empty string rather than skipping the lookup.
                repository.getBookByFilePath(userName ?: "", path)?.also { book: PdfBook ->
                    val coverDir = rootDirectory + FileUtil.PDF_COVER_FOLDER + "/" + book.id
                    Timber.d("coverDir: ----> $coverDir")
                    File(coverDir).also { cover-> if (cover.exists()) cover.deleteRecursively()}
                    repository.deleteBook(book)
                } ?: Timber.d("No File in DB -> $path")
            }
            // The result is true whenever a list was given, even if none of its paths matched a
            // record.
            return data != null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        listener?.endDeleting(result!!)
    }
}
