/*
 * Builds a three-page PDF with a two-level outline through PDFBox and opens it with PDFView. It
 * checks that PdfViewModel gets the page count and the outline, and that TocDataConverter flattens
 * the outline into indented titles with 0-based pages. Last, it checks that storeInitialData saves
 * a book row holding the document's title and page count.
 */
package com.elvevel.vtreader.pdf

import android.content.Context
import androidx.room.Room
import com.elvevel.vtreader.core.PdfViewModel
import com.elvevel.vtreader.core.db.VTBookDatabase
import com.elvevel.vtreader.core.repository.PdfReaderRepository
import com.github.barteksc.pdfviewer.PDFView
import java.io.File
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PdfOutlineTest {

    @Test
    fun aThreePagePdfGivesItsPageCountAndOutlineToTheReader() {
        val context: Context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "three-pages.pdf")
        PDDocument().use { doc ->
            repeat(3) { doc.addPage(PDPage()) }
            // Each item points at a page by its 0-based index through a fit destination; adding
            // Section 1.1 to Chapter 1 makes it a child of that chapter.
            fun item(title: String, page: Int) = PDOutlineItem().apply {
                this.title = title
                destination = PDPageFitDestination().apply { this.page = doc.getPage(page) }
            }
            val outline = PDDocumentOutline()
            outline.addLast(item("Chapter 1", 0).apply { addLast(item("Section 1.1", 1)) })
            outline.addLast(item("Chapter 2", 2))
            doc.documentCatalog.documentOutline = outline
            doc.documentInformation.title = "Three pages"
            doc.save(file)
        }
        val db = Room.inMemoryDatabaseBuilder(context, VTBookDatabase::class.java).allowMainThreadQueries().build()
        val viewModel = PdfViewModel(PdfReaderRepository(db, context))

        // As PdfActivity does: the view's load hands the page count and the outline to the view model.
        val pdfView = PDFView(context, null)
        // This PDFView loads on the calling thread, so onLoad has filled the view model before the
        // assertions below run; any load error fails the test.
        pdfView.fromFile(file)
            .onLoad {
                viewModel.setTotalPages(pdfView.pageCount)
                viewModel.setToc(pdfView.tableOfContents)
            }
            .onError { throw AssertionError(it) }
            .load()

        assertEquals(3, viewModel.getTotalPages())
        assertTrue(viewModel.showToc())
        val toc = TocDataConverter(viewModel.getToc()!!.value!!).convert()
        // Section 1.1 follows its parent, indented by two spaces, and every entry keeps its
        // 0-based page index.
        assertEquals(listOf("Chapter 1", "  Section 1.1", "Chapter 2"), toc.map { it.title })
        assertEquals(listOf(0, 1, 2), toc.map { it.pageIndex })

        // The book is stored with the document's title and page count (on an AsyncTask).
        viewModel.storeInitialData(pdfView, "", file.name, "ana", file.path, "")
        // Polls the DAO up to 100 times, 20 ms apart, as the row is written off this thread; first
        // throws if no row appears within about two seconds.
        val book = (1..100).asSequence()
            .map { Thread.sleep(20); db.pdfBookModel().getPdfBookByFilePath("ana", file.path) }
            .first { it != null }!!
        assertEquals("Three pages", book.title)
        assertEquals(3, book.totalPages)
        assertEquals(1, viewModel.getPdfCount("ana", file.path))
        db.close()
    }
}
