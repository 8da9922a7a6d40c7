/*
 * Holds the current book, registers its EPUB file with an optional embedded server and saves the
 * book through the repository. Start and stop check the server's alive state first, and a null
 * server makes the server calls do nothing.
 */
package com.elvevel.vtreader.core.util

import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.repository.ReaderRepository
import javax.inject.Inject
import org.readium.r2_streamer.model.container.EpubContainer
import org.readium.r2_streamer.server.EpubServer
import timber.log.Timber

class BookManager @Inject constructor(
        val epubServer: EpubServer?,
        private val repository: ReaderRepository
) {

    private var vtBook: VTBook? = null

    /**
     * A null book only clears the stored book. Otherwise the file is mounted at "/" plus its
     * filename. Returns this for chaining.
     */
    fun setBook(book: VTBook?): BookManager {
        vtBook = book
        vtBook?.run {
            Timber.d("FilePath is $filepath")
            epubServer?.addEpub(
                    EpubContainer(vtBook?.filepath),
                    "/${vtBook?.filename}"
            )
            repository.saveBook(vtBook)

        }

        return this
    }

    fun startServer() {
        epubServer?.run {
            if (!isAlive) start()
        }
    }

    fun stopServer() {
        epubServer?.run {
            if (isAlive) stop()
        }
    }

    fun isAlive(): Boolean? {
        return epubServer?.isAlive
    }

}
