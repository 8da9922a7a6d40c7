/*
 * End-to-end tests of the shelf. Each test signs in as ana.student through AppRun, opens My Books,
 * and drives search, the downloads filter, book details, download and delete by view ids. Book
 * state is read from the ShelfListAdapter's current list and from Room, so checks do not depend on
 * which rows happen to be laid out. The app requests downloads as DownloadBookService intents, and
 * the test runs those services by hand through Robolectric.
 */
package com.elvevel.vsmartschool

import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.db.VSchoolDatabase
import com.elvevel.vschoolcore.module.shelf.Book
import com.elvevel.vschoolcore.util.DownloadBookService
import com.elvevel.vsmartschool.modules.shelf.ShelfListAdapter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My books, book details, download and delete, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BookJobsTest {
    /**
     * A new instance per test method, so the server reset and activity start happen before each
     * test.
     */
    private val app = AppRun()

    @After
    fun stop() = app.stop()

    /**
     * Returns empty while the list view is missing or holds another adapter, so waits keep polling
     * instead of throwing.
     */
    private fun books(): List<Book> = ((app.view(R.id.rvBooks) as? RecyclerView)?.adapter as? ShelfListAdapter)?.currentList ?: emptyList()

    private fun titles() = books().map { it.title }.toSet()

    private fun openMyBooks() {
        app.signIn("ana.student", "student123")
        app.waitFor("the home screen") { app.shown(R.id.layoutMyBookButton) }
        app.click(R.id.layoutMyBookButton)
        // The set must match exactly: a third book, or a missing one, keeps the wait going until
        // it times out.
        app.waitFor("the assigned books") { titles() == setOf("Science 7", "Mathematics 7") }
    }

    /**
     * The row of a book, scrolled into view as a user would. A shelf visit fetches more than once, each storing the
     * books not yet downloaded again under new row ids: the row is taken once the fetches have stopped and the
     * row the list shows is the one stored.
     */
    private fun row(title: String): View {
        app.waitForQuiet("the stored row of $title") {
            // The id is read again on each poll, since a refetch can store the book under a new
            // id. first throws if the title is absent, which fails the test.
            val id = books().first { it.title == title }.id
            // Room queries must stay off the main thread, hence the blocking run on
            // Dispatchers.IO.
            runBlocking(Dispatchers.IO) { VSchoolDatabase.getInstance(app.activity).bookListDao().getBookByDbId(id) } != null
        }
        val list = app.view(R.id.rvBooks) as RecyclerView
        val position = books().indexOfFirst { it.title == title }
        // Only laid-out rows have view holders, so the list scrolls first and the wait lets a
        // layout pass run.
        list.scrollToPosition(position)
        app.waitFor("the row of $title") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun search(text: String) {
        app.type(R.id.etSearch, text)
        (app.view(R.id.etSearch) as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun myBooksListsSearchesAndOpensDetails() {
        openMyBooks()
        search("math")
        app.waitFor("the search hit") { titles() == setOf("Mathematics 7") }
        search("history")
        // The empty-result message repeats the query in quotes.
        app.waitFor("no hit") { "No results found for \"history\"" in app.texts() }
        app.click(R.id.btnDownloads)
        app.waitFor("the empty downloads") { "No downloaded books yet" in app.texts() }
        app.click(R.id.btnAllBooks)
        // Also waits for the loading spinner to go, so a later tap does not hit rows that a reload
        // is replacing.
        app.waitFor("all books again") { titles().size == 2 && !app.shown(R.id.progressLoading) }
        row("Science 7").performClick()
        app.waitFor("the details") { app.shown(R.id.btnDownload) }
        // The details screen shows the title, the author and the file type.
        assertTrue(app.texts().containsAll(listOf("Science 7", "R. Santos", "ePub File")))
    }

    @Test
    fun downloadsAnEpubAndAPdfOnlineThenDeletesOne() {
        openMyBooks()
        val application = RuntimeEnvironment.getApplication()
        // Offline, a download is refused with a message.
        val connectivityManager = application.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(connectivityManager)
        // The connected network is kept so it can be restored after the offline check.
        val network = connectivityManager.activeNetworkInfo
        row("Science 7").performClick()
        app.waitFor("the details") { app.shown(R.id.btnDownload) }
        // With no active network, the download button answers with the no-internet message instead
        // of starting a service.
        connectivity.setActiveNetworkInfo(null)
        app.click(R.id.btnDownload)
        app.waitFor("the offline message") { app.activity.getString(R.string.no_internet_1) in app.texts() }
        connectivity.setActiveNetworkInfo(network)
        app.click(R.id.ivBack)
        val files = mutableMapOf<String, File>()
        for (title in listOf("Science 7", "Mathematics 7")) {
            app.waitFor("the list") { titles().size == 2 && !app.shown(R.id.progressLoading) }
            row(title).performClick()
            app.waitFor("the details of $title") { app.shown(R.id.btnDownload) }
            app.click(R.id.btnDownload)
            var started: android.content.Intent? = null
            // nextStartedService takes intents off a queue, so each loop pass picks up its own
            // book's intent.
            app.waitFor("the download service") { shadowOf(application).nextStartedService?.also { started = it } != null }
            // startId 1 matches how the system would deliver the first command to a newly created
            // service.
            Robolectric.buildService(DownloadBookService::class.java, started).create().startCommand(0, 1)
            app.waitFor("the downloaded $title") { app.shown(R.id.btnRead) }
            app.click(R.id.ivBack)
            // Polls until the shelf list is back and its adapter marks this title as downloaded.
            app.waitFor("the shelf") { app.view(R.id.rvBooks) != null && books().first { it.title == title }.isDownloaded }
            // folderPath of a downloaded book is expected to name a file, and that is checked
            // below.
            files[title] = File(books().first { it.title == title }.folderPath)
        }
        // Each downloaded path must be a regular file with content.
        assertTrue(files.values.all { it.isFile && it.length() > 0 })
        // Exactly one recorded download, and it carries the ANDROID_ID that AppRun wrote into the
        // settings.
        assertEquals(listOf("a1b2c3d4e5f60718"), app.server.recorded("downloads").map { it["device"] })

        row("Science 7").performLongClick()
        app.waitFor("the delete dialog") { "You are about to delete this book. Proceed?" in app.texts() }
        // check fails the test if performClick found no click listener on the delete button.
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick())
        app.waitFor("the deleted book") { !books().first { it.title == "Science 7" }.isDownloaded }
        // Deleting removes the file from disk as well as the downloaded flag.
        assertFalse(files["Science 7"]!!.exists())
        app.click(R.id.btnDownloads)
        // The downloads filter now lists only the book that is still downloaded.
        app.waitFor("the downloads") { titles() == setOf("Mathematics 7") }
    }
}
