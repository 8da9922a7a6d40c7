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
    private val db = Room.inMemoryDatabaseBuilder(app, VSchoolDatabase::class.java).allowMainThreadQueries().build()
    private val viewModel = AppPreference(app).let { pref ->
        val apollo = ApolloClient.builder().serverUrl("http://localhost/").build()
        val folders = FolderManager(app, "school", "summer", pref)
        val repository = LessonPageRepository(pref, apollo, apollo, db.couseLessonDao(), db.itemTypeDao(), ConnectionUtility(app), folders)
        LessonPageViewModel(repository, ModuleDownloadManager(app, folders, repository, db.couseLessonDao(), pref, Any::class.java))
    }

    /** What the player would show after each step: an item's name, or the error. */
    private val shown = mutableListOf<String>()
    private val callback = object : LessonPageSectionItemCallback {
        override fun onStart() {}
        override fun onError(e: String) { shown += "end" }
        override fun onFinish(section: CourseSection?, index: Int, lastPage: Boolean, firstPage: Boolean) {
            shown += section!!.items!![index].name!!
        }
    }

    private fun section(vararg names: String) = CourseSection().apply {
        items = names.map { name -> SectionItem().apply { this.name = name; itemId = name } }
    }

    @After
    fun close() = db.close()

    @Test
    fun pastEitherEndTheCursorStaysOnTheEndItem() {
        viewModel.courseItem = listOf(section("a", "b"), section("c", "d"))
        viewModel.startLesson(callback, 0, 0)
        viewModel.clickPrev(callback)
        viewModel.clickNext(callback)
        viewModel.startLesson(callback, 1, 1)
        viewModel.clickNext(callback)
        viewModel.clickNext(callback)
        viewModel.clickPrev(callback)
        assertEquals(listOf("a", "end", "b", "d", "end", "end", "c"), shown)
    }

    /** Back into a null section, and on into a null last section: neither step throws. */
    @Test
    fun steppingIntoANullSectionDoesNotCrash() {
        viewModel.courseItem = listOf(section("a"), null, section("c"))
        viewModel.startLesson(callback, 2, 0)
        viewModel.clickPrev(callback)
        viewModel.courseItem = listOf(section("a"), null)
        viewModel.startLesson(callback, 0, 0)
        viewModel.clickNext(callback)
    }
}
