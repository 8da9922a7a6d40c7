/*
 * Exercises the Room database VSchoolDatabase under Robolectric by writing rows through its DAOs
 * and reading them back to check stored values, filters, updates and deletes. Each test starts
 * from an empty in-memory database, which is closed after the test, so no rows pass from one test
 * to another. Row ids returned by inserts feed later lookups, such as the user row id that links
 * books to their owner.
 */
package com.elvevel.vschoolcore.db

import android.app.Application
import androidx.room.Room
import com.elvevel.vschoolcore.module.lessonpage.model.RecentActivity
import com.elvevel.vschoolcore.module.lessonpage.model.SectionItemType
import com.elvevel.vschoolcore.module.login.model.User
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.shelf.Book
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VSchoolDatabaseTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own empty
     * in-memory database; allowMainThreadQueries lets the DAO calls run directly on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VSchoolDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun storesAUserAndItsBooksAndUpdatesAndDeletesABook() {
        // The returned row id must equal the id read back, and it becomes the owner key of the
        // books below.
        val userId = db.userDao().insert(User().apply { this.userId = "77"; firstName = "Ana"; yearsInTeaching = 4 })
        val user = db.userDao().getUserByUId("77")!!
        assertEquals(userId, user.id)
        assertEquals("Ana", user.firstName)
        assertEquals(4, user.yearsInTeaching)
        // school is never set, so it is expected to come back null.
        assertNull(user.school)

        val books = db.bookListDao()
        val first = books.insert(Book().apply { this.userId = userId; bookId = "1"; title = "Science"; createdAt = "2022-01-01" })
        books.insert(Book().apply { this.userId = userId; bookId = "2"; title = "Literature"; typeName = "ePub File"; createdAt = "2022-02-01" })
        // Both books are expected, with Literature first.
        assertEquals(listOf("Literature", "Science"), books.getAllBooksByUserId(userId).map { it.title })
        // Only the book whose typeName is "ePub File" is expected for the "epub" argument.
        assertEquals(listOf("Literature"), books.getAllBooksByUserId(userId, "epub", false).map { it.title })

        // The download progress path of ShelfRepository: read by row id, change, update.
        val book = books.getBookByDbId(first)!!
        book.downloadProgress = 100
        book.isDownloaded = true
        book.downloadState = 1
        books.update(book)
        // After the update, only the changed Science book is expected among the downloaded books.
        assertEquals(listOf("Science"), books.getDownloadedBooksByUserId(userId, true).map { it.title })
        assertEquals(100, books.getBookByUserId(userId, "1")!!.downloadProgress)

        books.delete(book)
        assertNull(books.getBookByDbId(first))
        // Deleting one of the two books leaves one row.
        assertEquals(1, books.getAllBooksByUserId(userId).size)
    }

    @Test
    fun updatesALessonOverviewThroughTheConverters() {
        val lessons = db.couseLessonDao()
        lessons.insertCourseLesson(CourseLesson().apply { courseId = "c1"; setUId(5L); name = "Old"; subjects = listOf("Math") })
        // Another user of this device holds the same course: their row keeps its own overview.
        lessons.insertCourseLesson(CourseLesson().apply { courseId = "c1"; setUId(6L); name = "Old" })
        // Only the row for uid 5 is targeted, so the uid 6 row must keep the name "Old".
        lessons.updateOverview("New", 50.0, "logo.png", "c1", true, RecentActivity().apply { sectionItemId = "s9" }, 5L)
        assertEquals("Old", lessons.getCourseById("c1", 6L)!!.name)

        val lesson = lessons.getCourseById("c1", 5L)!!
        assertEquals("New", lesson.name)
        assertEquals(50.0, lesson.completionPercentage!!, 0.0)
        // subjects is not passed to updateOverview, so the stored list must survive the update.
        assertEquals(listOf("Math"), lesson.subjects)
        assertEquals("s9", lesson.recentActivity?.sectionItemId)
        assertEquals(1, lessons.isLessonExisting("c1", 5L))
        assertEquals(listOf("New"), lessons.getAllByUid(5L, "ne", true).map { it.name })
    }

    @Test
    fun upsertsATypeByItsServerId() {
        val types = db.itemTypeDao()
        types.insertSectionItemType(SectionItemType().apply { typeId = "3"; name = "Quiz" })
        val stored = types.getSectionTypeByItemId("3")!!
        stored.name = "Practice Test"
        types.updateSectionItemType(stored)
        assertEquals(listOf("Practice Test"), types.getSectionItemTypes().map { it.name })
        // The Quiz type, renamed to Practice Test, is not expected among the resource item types.
        assertTrue(types.getResourceItemTypes().isEmpty())
    }
}
