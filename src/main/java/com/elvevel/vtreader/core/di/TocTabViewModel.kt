/*
 * Supplies the table-of-contents screen with a book's contents, bookmarks, highlights and
 * drawings. The path-keyed getters switchMap over the repository's book LiveData, so each new
 * emission of the book row swaps in a fresh query for that book's id. Deleting highlights and
 * saving notes are passed straight to the repository.
 */
package com.elvevel.vtreader.core.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.model.VTBookmark
import com.elvevel.vtreader.core.model.VTDrawing
import com.elvevel.vtreader.core.repository.ReaderRepository

import javax.inject.Inject

import org.readium.r2_streamer.model.publication.link.Link
import org.readium.r2_streamer.model.tableofcontents.TOCLink

class TocTabViewModel @Inject constructor(
    private val repository: ReaderRepository
) : ViewModel() {

    fun getTocData(filepath: String): LiveData<List<Link>> {
        return Transformations.switchMap(
            repository.getBookData(filepath)
        ) { vtBook: VTBook ->
            val data: MutableLiveData<List<Link>> = MutableLiveData()
            val linkList: MutableList<Link> = ArrayList()
            // A book without a parsed publication or contents still emits an empty list rather
            // than nothing.
            if (vtBook.epubPublication?.tableOfContents != null) {
                linkList.addAll(getToc(vtBook.epubPublication!!.tableOfContents, 0))
            }
            data.value = linkList
            data
        }
    }

    /**
     * Flattens the nested contents depth-first: each entry is followed by its children. Entries
     * below the top level get three spaces per depth level prefixed to bookTitle, so depth 2 gets
     * six. The prefix is written into the TOCLink objects themselves.
     */
    private fun getToc(listToc: List<TOCLink?>?, depth: Int): ArrayList<Link> {
        val linkList = ArrayList<Link>()
        if (listToc != null && listToc.isNotEmpty()) {
            for (link: TOCLink? in listToc) {

                if (depth > 0) {
                    val builder = StringBuilder()
                    for (i in 1..depth) {
                        builder.append("   ")
                    }
                    link!!.bookTitle = builder.toString() + link.bookTitle
                }

                linkList.add(link!!)
                linkList.addAll(getToc(link.tocLinks, depth + 1))
            }
        }
        return linkList
    }

    fun getBookmarksData(filepath: String): LiveData<List<VTBookmark>> {
        return Transformations.switchMap(repository.getBookData(filepath)
        ) { book: VTBook -> repository.getBookmarkData(book.id) }
    }

    /**
     * Keyed by book id rather than path, so the caller must already know the id.
     */
    fun getHighlightsData(vtBookId: Int): LiveData<List<HighlightData>> {
        return repository.getHighlights(vtBookId)
    }


    fun deleteHighlight(highlightId: Int) {
        repository.deleteHighlight(highlightId)
    }

    fun saveNote(highlightId: Int, note: String) {
        repository.updateHighlightNote(highlightId, note)
    }

    fun getDrawingsData(filepath: String): LiveData<List<VTDrawing>> {
        return Transformations.switchMap(repository.getBookData(filepath)
        ) { book: VTBook -> repository.getDrawingData(book.id) }
    }

}
