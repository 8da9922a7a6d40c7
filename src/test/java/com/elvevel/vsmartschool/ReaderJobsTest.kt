package com.elvevel.vsmartschool

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.viewpager.widget.ViewPager
import com.elvevel.stubserver.SchoolServer
import com.elvevel.vschoolcore.db.VSchoolDatabase
import com.elvevel.vschoolcore.module.shelf.Book
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vsmartschool.modules.shelf.BookItemViewHolder
import com.elvevel.vtreader.VSchoolReader
import com.elvevel.vtreader.VTReader
import com.elvevel.vtreader.activity.BlankActivity
import com.elvevel.vtreader.activity.ReaderActivity
import com.elvevel.vtreader.activity.school.SchoolReaderActivity
import com.elvevel.vtreader.core.db.VTBookDatabase
import com.elvevel.vtreader.core.model.BookBuilder
import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.model.Type
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.view.reader.ContentWebView
import com.elvevel.vtreader.core.view.reader.VibeCanvas
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity
import com.elvevel.vtreader.modules.navigation.toctab.TabActivity
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity
import com.github.barteksc.pdfviewer.PDFView
import java.io.File
import java.net.URL
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Reading jobs from the app's start: a book on the shelf, its details screen's read button, then the reader.
 * The shelf's download is another job's; here each book's file is put where that download puts it.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderJobsTest {
    private val started = lazy { AppRun() }
    private val app by started

    @After
    fun stop() {
        VSchoolReader.clear()
        VTReader.clear()
        if (started.isInitialized()) app.stop()
    }

    @Test
    fun readsAnEpubWithSettingsAndPanelAndAnEncryptedOneIsRefused() {
        openShelf("carla.teacher", "teacher123", "Science 7", "English 7")
        val opened = read("Science 7")
        val reader = opened.get()
        assertTrue(reader is SchoolReaderActivity)
        app.waitFor("the first chapter") { chapter(reader)?.contains("The first chapter of Science 7") == true }

        // Page settings are kept for the next book; a bookmark goes to Room.
        reader.findViewById<SeekBar>(com.elvevel.vtreader.R.id.seekbarFontSize).progress = 8
        reader.findViewById<SeekBar>(com.elvevel.vtreader.R.id.seekbarBrightness).progress = 30
        check(reader.findViewById<View>(com.elvevel.vtreader.R.id.btnBookmark).performClick())
        app.waitFor("the bookmark") { reader.findViewById<com.elvevel.vtreader.view.school.ReaderToolbar>(com.elvevel.vtreader.R.id.toolbar).isBookmarkChecked() }

        // A drawing on the page is saved too.
        check(reader.findViewById<View>(com.elvevel.vtreader.R.id.btnDrawingMenu).performClick())
        val canvas = views(reader.window.decorView, VibeCanvas::class.java).single()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f).forEach { (action, at) ->
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
        check(reader.findViewById<View>(com.elvevel.vtreader.R.id.imageDrawingSave).performClick())

        // The panel lists the contents, the bookmark and the drawing; the drawing jumps back into the reader.
        check(reader.findViewById<View>(com.elvevel.vtreader.R.id.btnTocMenu).performClick())
        val request = shadowOf(reader).nextStartedActivityForResult.intent
        val panel = Robolectric.buildActivity(SchoolTabActivity::class.java, request).setup().get()
        val list = { id: Int -> panel.findViewById<RecyclerView>(id) }
        app.waitFor("the contents and the bookmark") { rows(list(com.elvevel.vtreader.R.id.listToc), com.elvevel.vtreader.R.id.tvTitle) == listOf("Chapter 1") &&
            rows(list(com.elvevel.vtreader.R.id.listBookmarks), com.elvevel.vtreader.R.id.tvTitle).size == 1 }
        panel.findViewById<ViewPager>(com.elvevel.vtreader.R.id.viewPager).currentItem = 3
        app.waitFor("the drawing") { rows(list(com.elvevel.vtreader.R.id.listDrawings), com.elvevel.vtreader.R.id.tvTitle).size == 1 }
        list(com.elvevel.vtreader.R.id.listDrawings).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1128, shadowOf(panel).resultCode)
        shadowOf(reader).receiveResult(request, shadowOf(panel).resultCode, shadowOf(panel).resultIntent)
        assertEquals(0, reader.findViewById<ViewPager>(com.elvevel.vtreader.R.id.vPagerReaderPage).currentItem)

        // A highlight's note dialog, re-created by the system, has no one to save to: it closes.
        Room.databaseBuilder(reader, VTBookDatabase::class.java, "vtbook_db").allowMainThreadQueries().build().vtHighlightModel()
            .insert(HighlightData().apply { bookId = request.getIntExtra("vtbook_id", 0); content = "An ecosystem"; rangy = "r1" })
        val highlights = Robolectric.buildActivity(SchoolTabActivity::class.java, request).setup()
        highlights.get().findViewById<ViewPager>(com.elvevel.vtreader.R.id.viewPager).currentItem = 2
        app.waitFor("the highlight") { highlights.get().findViewById<RecyclerView>(com.elvevel.vtreader.R.id.swipMenuRvHighlights)?.findViewHolderForAdapterPosition(0) != null }
        check(highlights.get().findViewById<RecyclerView>(com.elvevel.vtreader.R.id.swipMenuRvHighlights).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(com.elvevel.vtreader.R.id.layoutEditNote).performClick())
        val note = { (highlights.get() as FragmentActivity).supportFragmentManager.findFragmentByTag("note_dialog") }
        app.waitFor("the note dialog") { note() != null }
        highlights.recreate()
        app.waitFor("the note dialog closed") { note() == null }
        highlights.pause().stop().destroy()
        opened.pause().stop().destroy()

        // An encrypted book opens, the DRM stand-in refuses it: the chapter stays unloaded behind the loading screen.
        app.activity.onBackPressed()
        val encrypted = read("English 7").get()
        app.waitFor("the encrypted book's pages") { views(encrypted.window.decorView, ContentWebView::class.java).isNotEmpty() }
        val tried = System.currentTimeMillis() + 3000
        app.waitFor("the chapter's request") { System.currentTimeMillis() > tried }
        assertEquals(null, chapter(encrypted))
        assertTrue(encrypted.findViewById<View>(com.elvevel.vtreader.R.id.loadingBackground).isShown)
        assertEquals(8, encrypted.findViewById<SeekBar>(com.elvevel.vtreader.R.id.seekbarFontSize).progress)
        assertEquals(30, encrypted.findViewById<SeekBar>(com.elvevel.vtreader.R.id.seekbarBrightness).progress)
    }

    @Test
    fun readsPdfsWithPasswordContentsBookmarksAndNightMode() {
        openShelf("carla.teacher", "teacher123", "Mathematics 7", "Geometry 7")
        val math = read("Mathematics 7")
        assertTrue(math.get() is PdfSchoolActivity)
        app.waitFor("the one-page book") { pdf(math.get()).pageCount == 1 }
        // Opening it makes its cover, which the reader hands back to the screen that opened it.
        assertTrue(File(shadowOf(math.get()).resultIntent.getStringExtra(VSchoolReader.COVER_URL)!!).length() > 0)
        math.pause().stop().destroy()

        // A locked book takes the password path: a wrong password asks again, the right one opens it.
        app.activity.onBackPressed()
        val reader = read("Geometry 7").get()
        answer("Enter the password for this file", "not-it")
        answer("Enter the password for this file", "tri4ngle")
        app.waitFor("the three pages") { pdf(reader).pageCount == 3 }

        // Next page, a bookmark there; the contents jump to the last chapter; night mode is kept.
        reader.findViewById<View>(com.elvevel.vtreader.R.id.btnNext).performClick()
        app.waitFor("page 2") { pdf(reader).currentPage == 1 }
        reader.findViewById<View>(com.elvevel.vtreader.R.id.ivBookmark).performClick()
        answer("Bookmark", "Angles page")
        reader.findViewById<View>(com.elvevel.vtreader.R.id.ivBookmarkList).performClick()
        val sheet = { (reader as FragmentActivity).supportFragmentManager.findFragmentByTag("Pdf Bookmarks Dialog") as DialogFragment? }
        val list = { sheet()?.dialog?.findViewById<RecyclerView>(com.elvevel.vtreader.R.id.swipeMenuRvBookmarks) }
        app.waitFor("the saved bookmark") { rows(list(), com.elvevel.vtreader.R.id.tvBookmarkTitle) == listOf("Angles page") }
        sheet()!!.dialog!!.findViewById<View>(com.elvevel.vtreader.R.id.tvExistingBookmarks).performClick()
        app.waitFor("the contents") { rows(list(), com.elvevel.vtreader.R.id.tvBookmarkTitle) == listOf("Points and Lines", "Angles", "Triangles") }
        list()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        app.waitFor("the last page") { pdf(reader).currentPage == 2 }
        reader.findViewById<CompoundButton>(com.elvevel.vtreader.R.id.switchBtnNightMode).isChecked = true
        assertTrue(reader.getSharedPreferences("PDF_PREFERENCES", Context.MODE_PRIVATE).getBoolean("night_mode", false))
    }

    @Test
    @Config(application = ExampleReaderHost::class)
    fun aHostAppOpensAnEpubAndAPdfThroughTheLibraryAndDeletesThem() {
        val server = SchoolServer.start(0)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val books = listOf("science-7.epub", "math-7.pdf").map { name ->
            File(host.filesDir, name).apply { writeBytes(URL(server.url() + "/files/books/" + name).readBytes()) }
        }
        server.stop()
        fun open(file: File, type: Type): ActivityController<Activity> {
            VTReader.getInstance(host, ".HOSTREADER").setBook(BookBuilder().bookId(file.name).bookType(type).filename(file.nameWithoutExtension)
                .filepath(file.path).title(file.nameWithoutExtension).build()).open()
            return start(shadowOf(host).nextStartedActivity)
        }

        val opened = open(books[0], Type.EPUB)
        val epub = opened.get()
        assertTrue(epub is ReaderActivity)
        idleUntil("the first chapter") { chapter(epub)?.contains("The first chapter of Science 7") == true }
        check(epub.findViewById<View>(com.elvevel.vtreader.R.id.btnTocMenu).performClick())
        val request = shadowOf(epub).nextStartedActivityForResult.intent
        val panel = Robolectric.buildActivity(TabActivity::class.java, request).setup()
        idleUntil("the contents") { views(panel.get().window.decorView, RecyclerView::class.java).any { it.adapter?.itemCount == 1 } }
        panel.pause().stop().destroy()
        opened.pause().stop().destroy()

        val pdf = open(books[1], Type.PDF)
        idleUntil("the page") { pdf(pdf.get()).pageCount == 1 }
        pdf.pause().stop().destroy()

        // deleteBook runs in BlankActivity and reports back to the host: a call with no paths is refused, the two books'
        // reader data is deleted.
        VTReader.getInstance(host, null).deleteBook(arrayListOf(), arrayListOf(), Type.EPUB, host)
        val none = Robolectric.buildActivity(BlankActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        assertEquals(false, shadowOf(none).resultIntent.getBooleanExtra(BlankActivity.DELETE_BOOK_RESULT, true))
        VTReader.getInstance(host, null).deleteBook(arrayListOf(books[0].path), arrayListOf(books[1].path), Type.EPUB, host)
        val blank = Robolectric.buildActivity(BlankActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        idleUntil("the deletion") { blank.isFinishing }
        assertEquals(true, shadowOf(blank).resultIntent.getBooleanExtra(BlankActivity.DELETE_BOOK_RESULT, false))
        val db = Room.databaseBuilder(host, VTBookDatabase::class.java, "vtbook_db").allowMainThreadQueries().build()
        assertEquals(null, db.vtBookModel().getVtBookItem(books[0].path) as VTBook?)
        assertEquals(0, db.pdfBookModel().getPdfCount("VTREADER", books[1].path))
    }

    /**
     * Signs in, opens My Books and, once the shelf has stored the books, downloads these and comes back to the shelf.
     * The shelf's own clean-up of books not downloaded runs beside its fetch and may take a row away before it is
     * downloaded; the shelf's next fetch brings it back.
     */
    private fun openShelf(user: String, password: String, vararg downloads: String) {
        app.signIn(user, password)
        app.waitFor("the home screen") { app.shown(R.id.layoutMyBookButton) }
        var left = downloads.toList()
        for (attempt in 1..5) {
            app.click(R.id.layoutMyBookButton)
            app.waitFor("the books") { (app.view(R.id.rvBooks) as RecyclerView?)?.adapter?.itemCount ?: 0 > 0 }
            if (left.isEmpty()) break
            val settled = System.currentTimeMillis() + 2000
            app.waitFor("the shelf's clean-up") { System.currentTimeMillis() > settled }
            left = left.filterNot { download(it) }
            app.click(R.id.layoutLessonsButton)
        }
        check(left.isEmpty()) { "Not on the shelf: $left" }
        if (!app.shown(R.id.rvBooks)) app.click(R.id.layoutMyBookButton)
        downloads.forEach { title -> app.waitFor("$title downloaded") { row(title)?.downloaded?.isShown == true } }
    }

    /**
     * Puts the book's file where the app's download would (BookDownloadManager: files/books/<user id>/<row id>/,
     * named as DownloadBookService names it) and marks its row as ShelfRepository.updateBookDownloadProgress does,
     * through the app's own DAO.
     */
    private fun download(title: String): Boolean {
        val dao = VSchoolDatabase.getInstance(RuntimeEnvironment.getApplication()).bookListDao()
        var found = false
        thread {
            val book: Book = dao.getAllBooksByUserId(AppPreference(RuntimeEnvironment.getApplication()).getId(), title).firstOrNull() ?: return@thread
            val folder = File(RuntimeEnvironment.getApplication().filesDir, "books/${book.userId}/${book.id}").apply { mkdirs() }
            val file = File(folder, book.filename).apply { writeBytes(URL(book.fileUrl).readBytes()) }
            book.downloadProgress = 100
            book.isDownloaded = true
            book.folderPath = file.path
            book.downloadState = 1
            dao.update(book)
            found = dao.getBookByDbId(book.id)?.isDownloaded == true
        }.join()
        return found
    }

    /** Taps the book on the shelf, then the read button of its details; returns the reader screen it starts. */
    private fun read(title: String): ActivityController<Activity> {
        app.waitFor("the book $title") { row(title) != null }
        row(title)!!.itemView.performClick()
        app.waitFor("the read button") { app.shown(R.id.btnRead) }
        app.click(R.id.btnRead)
        return start(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** The shelf's row of that book if it is on screen; if not, the list moves on a row for the next look. */
    private fun row(title: String): BookItemViewHolder? {
        val list = app.view(R.id.rvBooks) as RecyclerView? ?: return null
        val shown = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as BookItemViewHolder }
        shown.firstOrNull { it.title.text == title }?.let { return it }
        val next = (shown.maxOfOrNull { it.bindingAdapterPosition } ?: -1) + 1
        list.scrollToPosition(if (next < (list.adapter?.itemCount ?: 0)) next else 0)
        return null
    }

    /** Starts the screen the intent names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    private fun pdf(reader: Activity): PDFView = reader.findViewById(com.elvevel.vtreader.R.id.pdfView)

    /** Types the answer into the prompts with that title on screen and confirms them. */
    private fun answer(title: String, text: String) {
        val prompts = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { prompt ->
            prompt.isShowing && views(prompt.window!!.decorView, TextView::class.java).any { it.text == title } } }
        app.waitFor("the prompt $title") { prompts().isNotEmpty() }
        prompts().forEach { prompt ->
            views(prompt.window!!.decorView, EditText::class.java).single().setText(text)
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text under that id in each row of the list. */
    private fun rows(list: RecyclerView?, id: Int): List<String> = (0 until (list?.adapter?.itemCount ?: 0)).mapNotNull {
        list!!.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
    }

    /** The chapter the reader's page loaded, as its web view was given it. */
    private fun chapter(reader: Activity): String? =
        views(reader.window.decorView, ContentWebView::class.java).firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data }

    private fun <T : View> views(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root))
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }
}
