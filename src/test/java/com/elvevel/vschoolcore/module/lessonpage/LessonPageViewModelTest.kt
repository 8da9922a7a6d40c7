/*
 * Steps LessonPageViewModel's section cursor with clickNext and clickPrev, and checks which item
 * each step lands on. The view model is built over a real LessonPageRepository on an in-memory
 * Room database. Its Apollo client's interceptor records each request's section_item_id and then
 * fails the request. The callback appends each landed item's name, or "end" on an error, to shown.
 * Each test sets courseItem, calls startLesson, steps, and compares shown and browsed.
 */
package com.elvevel.vschoolcore.module.lessonpage

import android.app.Application
import androidx.room.Room
import com.apollographql.apollo.ApolloClient
import com.elvevel.vschoolcore.db.VSchoolDatabase
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.FolderManager
import com.elvevel.vschoolcore.util.ModuleDownloadManager
import com.elvevel.vsmartschool.idleUntil
import java.io.IOException
import java.util.Collections
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The player's Next and Prev move this cursor over the lesson's sections. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonPageViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The database lives in memory, so every test instance starts empty; close() shuts it after
     * each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, VSchoolDatabase::class.java).allowMainThreadQueries().build()

    /** The item ids that the browse requests name, read as they go out; no server answers them. */
    private val browsed = Collections.synchronizedList(mutableListOf<String>())
    /**
     * The view model and its repository are built once per test instance over the same preference,
     * client and folders.
     */
    private val viewModel = AppPreference(app).let { pref ->
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val body = Buffer().also { chain.request().body()!!.writeTo(it) }.readUtf8()
            // Only a body holding "section_item_id":"<word>" adds to browsed; other requests add
            // nothing.
            Regex("\"section_item_id\":\"(\\w+)\"").find(body)?.let { browsed += it.groupValues[1] }
            // Every request fails after it is read, so no browse ever gets an answer.
            throw IOException("no server here")
        }.build()
        val apollo = ApolloClient.builder().serverUrl("http://localhost/").okHttpClient(client).build()
        val folders = FolderManager(app, "school", "summer", pref)
        val repository = LessonPageRepository(pref, apollo, apollo, db.couseLessonDao(), db.itemTypeDao(), ConnectionUtility(app), folders)
        LessonPageViewModel(repository, ModuleDownloadManager(app, folders, repository, db.couseLessonDao(), pref, Any::class.java))
    }

    /** What the player would show after each step: an item's name, or the error. */
    private val shown = mutableListOf<String>()
    private val callback = object : LessonPageSectionItemCallback {
        override fun onStart() {}
        override fun onError(e: String) { shown += "end" }
        // The index is taken into the section's items, so the name shown is the item that the
        // cursor landed on.
        override fun onFinish(section: CourseSection?, index: Int, lastPage: Boolean, firstPage: Boolean) {
            shown += section!!.items!![index].name!!
        }
    }

    /**
     * itemId is set to the name, so browsed records the same letters that shown does.
     */
    private fun section(vararg names: String) = CourseSection().apply {
        items = names.map { name -> SectionItem().apply { this.name = name; itemId = name } }
    }

    @After
    fun close() = db.close()

    @Test
    fun pastEitherEndTheCursorStaysOnTheEndItem() {
        // Trace: start a; Prev at the first item gives end; Next gives b; start at d; two Nexts
        // past the last item give end twice; Prev gives c, so the cursor stayed on d.
        viewModel.courseItem = listOf(section("a", "b"), section("c", "d"))
        viewModel.startLesson(callback, 0, 0)
        viewModel.clickPrev(callback)
        viewModel.clickNext(callback)
        viewModel.startLesson(callback, 1, 1)
        viewModel.clickNext(callback)
        viewModel.clickNext(callback)
        // Marked complete there, the last item is the one flagged.
        viewModel.setSectionItemComplete()
        viewModel.clickPrev(callback)
        assertEquals(listOf("a", "end", "b", "d", "end", "end", "c"), shown)
        // Section 1, index 1, is d, where the cursor stood when it was marked complete.
        assertEquals(true, viewModel.courseItem!![1]!!.items!![1]!!.isCompleted)
    }

    /** A null section is stepped past both ways, and an item without an id is shown without a browse. */
    @Test
    fun aNullSectionIsSteppedPast() {
        val noId = CourseSection().apply { items = listOf(SectionItem().apply { name = "c" }) }
        viewModel.courseItem = listOf(section("a"), null, noId)
        // Prev from c skips the null section to reach a, and Next skips it back to c; then Next
        // from a into a trailing null gives end.
        viewModel.startLesson(callback, 2, 0)
        viewModel.clickPrev(callback)
        viewModel.clickNext(callback)
        viewModel.courseItem = listOf(section("a"), null)
        viewModel.startLesson(callback, 0, 0)
        viewModel.clickNext(callback)
        viewModel.clickPrev(callback)
        assertEquals(listOf("c", "a", "c", "a", "end", "a"), shown)
    }

    /** Each step sends a browse of the item it lands on, in every section. */
    @Test
    fun eachStepBrowsesTheItemItLandsOn() {
        viewModel.courseItem = listOf(section("a"), section("b"), section("c", "d"))
        viewModel.startLesson(callback, 0, 0)
        repeat(3) { viewModel.clickNext(callback) }
        repeat(2) { viewModel.clickPrev(callback) }
        // startLesson sends no browse; the five steps send one each, for b, c, d, c and b.
        assertEquals(listOf("a", "b", "c", "d", "c", "b"), shown)
        // The browses run off the test thread, so the test waits for all five and then compares
        // them sorted.
        idleUntil("five browses") { browsed.size >= 5 }
        assertEquals(listOf("b", "b", "c", "c", "d"), browsed.sorted())
    }
}
