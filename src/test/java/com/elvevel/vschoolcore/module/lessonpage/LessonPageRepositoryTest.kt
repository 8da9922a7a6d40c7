/*
 * Feeds a parsed course overview response to LessonPageRepository.convertToCourseLesson and checks
 * the mapped CourseLesson, its section and its item. The repository is built with real preferences
 * and helpers and an Apollo client aimed at localhost.
 */
package com.elvevel.vschoolcore.module.lessonpage

import android.app.Application
import androidx.room.Room
import com.apollographql.apollo.ApolloClient
import com.elvevel.vschoolcore.GetCourseOverviewQuery
import com.elvevel.vschoolcore.db.VSchoolDatabase
import com.elvevel.vschoolcore.module.lessonpage.model.SectionItemType
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.FolderManager
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonPageRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, VSchoolDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun mapsAParsedCourseOverviewToACourseLesson() {
        // The stored id 9 is what the lesson reports as getUId.
        val pref = AppPreference(app).apply { storeId(9L) }
        val apollo = ApolloClient.builder().serverUrl("http://localhost/").build()
        // The same client fills both Apollo parameters.
        val repository = LessonPageRepository(pref, apollo, apollo, db.couseLessonDao(), db.itemTypeDao(),
            ConnectionUtility(app), FolderManager(app, "school", "summer", pref))
        // The item's section_item_type_id 2 is looked up here to give the name Quiz.
        db.itemTypeDao().insertSectionItemType(SectionItemType().apply { typeId = "2"; name = "Quiz" })

        val json = """{"data":{"course":{"__typename":"Course","id":"31","uuid":"u-31","name":"Fractions",
            "is_upcoming":false,"is_enrolled":true,"grade_levels":["Grade 4",null],"lesson_video":null,
            "details":[{"__typename":"CourseDetail","id":"1","topic":"description","subtopic":"<p>Parts</p>"}],
            "sections":[{"__typename":"CourseSection","id":"5","uuid":"s-5","name":"Intro","is_free":true,
              "items":[{"__typename":"SectionItem","id":"40","name":"Check","section_item_type_id":2,
                "is_completed":true,"questions":[{"__typename":"Question","content":"1/2 + 1/4?","label":"Q1","image_url":null}]}]}]}}}"""
        // Parsing needs no network; data is the typed response the repository receives.
        val data = GetCourseOverviewQuery("31").parse(Buffer().writeUtf8(json)).data

        // convertToCourseLesson suspends, so runBlocking waits for it.
        val lesson = runBlocking { repository.convertToCourseLesson(data) }!!
        assertEquals("31", lesson.courseId)
        assertEquals("u-31", lesson.getUuid())
        assertEquals(9L, lesson.getUId())
        assertEquals(true, lesson.isEnrolled)
        // The null entry in grade_levels is dropped.
        assertEquals(listOf("Grade 4"), lesson.gradeLevels)
        // The description is the subtopic of the detail whose topic is description.
        assertEquals("<p>Parts</p>", lesson.description)
        // The response says nothing of downloads, so isDownloaded stays null.
        assertNull(lesson.isDownloaded)
        val section = lesson.sections!!.single()
        assertEquals(true, section.isFree)
        val item = section.items!!.single()
        assertEquals(true, item.isCompleted)
        assertEquals("Quiz", item.sectionItemTypeName)
        assertEquals("Q1", item.questions!!.single().label)
    }
}
