package com.elvevel.vsmartschool

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in jobs from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private val app = AppRun()

    @After
    fun stop() = app.stop()

    @Test
    fun signsInToTheSchoolAndOpensHome() {
        app.signIn("ana.student", "student123")
        app.waitFor("the home screen") { app.shown(R.id.layoutLessonsButton) }
        println(app.texts())
        assertTrue(app.shown(R.id.layoutMyBookButton))
    }
}
