/*
 * Deletes stored books in the background. Each path is looked up in the repository. If a record is
 * found, its cover and drawings folders (named by the book id under the root directory) are
 * removed, and then the record is deleted. The listener hears on the main thread before the work
 * starts and again with the outcome.
 */
package com.elvevel.vtreader.core

import android.annotation.SuppressLint
import android.os.AsyncTask

import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.repository.ReaderRepository
import com.elvevel.vtreader.core.util.FileUtil

import java.io.File
import java.util.ArrayList

import timber.log.Timber

@SuppressLint("StaticFieldLeak")
class DeleteBookTask(val repository: ReaderRepository, val listener: ReaderViewModelListener?):
    AsyncTask<ArrayList<String>, Void, Boolean>() {

    override fun onPreExecute() {
        super.onPreExecute()
        listener?.startDeleting()
    }

    override fun doInBackground(vararg params: ArrayList<String>?): Boolean? {
        try {
            // With no argument, indexing throws and the catch turns that into a false result.
            val data = params[0]
            data?.forEach { path ->
                Timber.d("FilePath: ----> $path")
                repository.getBookItem(path)?.also { book: VTBook ->
                    val coverDir = repository.getRootDirectory() + FileUtil.COVER_FOLDER + "/" + book.id
                    Timber.d("coverDir: ----> $coverDir")
                    File(coverDir).also { cover-> if (cover.exists()) cover.deleteRecursively()}
                    val drawingsDir = repository.getRootDirectory() + FileUtil.DRAWINGS_FOLDER + "/" + book.id
                    Timber.d("drawingDir: ----> $drawingsDir")
                    File(drawingsDir).also { pic-> if (pic.exists()) pic.deleteRecursively()}
                    // Folders are removed before the record. If this delete throws, the files are
                    // already gone, the remaining paths are skipped and the result is false.
                    repository.deleteBookItem(book)
                } ?: Timber.d("No File in DB -> $path")
            }
            // A null list gives false, while an empty list gives true with nothing removed.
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
