/*
 * Exercises the bookmark and drawing DAOs of VTBookDatabase against an in-memory Room database.
 * JUnit makes a new test instance per test, so each test gets a fresh database, closed afterwards.
 * LiveData queries are read through an empty observer and an idle looper, while the drawing
 * queries return their values directly.
 */
package com.elvevel.vtreader.core.db

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.elvevel.vtreader.core.model.VTBookmark
import com.elvevel.vtreader.core.model.VTDrawing
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VTBookDatabaseTest {

    // Queries run on the calling thread, so a LiveData query has its value once the main looper idles.
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VTBookDatabase::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .build()

    @After
    fun close() = db.close()

    /**
     * Room's LiveData runs its query only while observed, so the empty observer is what makes
     * value non-null; it is never removed, which lasts only as long as this test.
     */
    private fun <T> LiveData<T>.read(): T? {
        observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun addsAndDeletesABookmark() {
        val bookmarks = db.vtBookmarkModel()
        bookmarks.addBookmark(VTBookmark().apply { vtBookId = 3; chapterTitle = "One"; href = "ch1.xhtml"; chapterPageIndex = 1; subPageIndex = 2 })

        // Lookup and delete take the same four keys as the bookmark added above, so the count goes
        // from 1 to 0.
        assertEquals(1, bookmarks.checkIfBookmarkAvailable(3, "ch1.xhtml", 1, 2).read())
        val stored = bookmarks.getBookmarks(3).read()!!
        assertEquals(listOf("One"), stored.map { it.chapterTitle })
        // The bookmark was added without an id, so a positive id shows one was given on insert.
        assertTrue(stored[0].id > 0)

        bookmarks.deleteBookmark(3, "ch1.xhtml", 1, 2)
        assertEquals(0, bookmarks.checkIfBookmarkAvailable(3, "ch1.xhtml", 1, 2).read())
    }

    @Test
    fun storesADrawingOfAPage() {
        val drawings = db.vtDrawingModel()
        drawings.addDrawing(VTDrawing().apply { vtBookId = 3; href = "ch2.xhtml"; chapterPageIndex = 2; subPageIndex = 0; fileName = "3_2_0.txt"; filePath = "/d/3_2_0.txt" })

        // With a sub-page index the query gives the single drawing; without it, the list for that
        // chapter page.
        assertEquals("/d/3_2_0.txt", drawings.checkAllDrawingInChapter(3, 2, 0).filePath)
        assertEquals(1, drawings.checkAllDrawingInChapter(3, 2).size)
        drawings.deleteAllDrawingsById(3)
        assertTrue(drawings.checkAllDrawingInChapter(3, 2).isEmpty())
    }
}
