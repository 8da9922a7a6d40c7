/*
 * Runs the app under Robolectric through start-up, sign-in and session jobs, asserting on the
 * screens shown and on what AppPreference and the book database hold afterwards. Each test gets a
 * new AppRun, stopped after it, and reads the same application's storage the app writes.
 * app.restart() is used to check what start-up does with stored state: leftover book rows, a
 * remembered username, an old login date. Database calls go through io(), which runs them off the
 * main thread and waits for their result.
 */
package com.elvevel.vsmartschool

import android.content.Intent
import android.widget.EditText
import com.elvevel.vschoolcore.db.VSchoolDatabase
import com.elvevel.vschoolcore.module.shelf.Book
import com.elvevel.vschoolcore.pref.AppPreference
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Start-up housekeeping, sign-in with the onboarding tour, password reset and session renewal, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    /**
     * A new AppRun for each test, stopped in stop().
     */
    private val app = AppRun()
    private val context = RuntimeEnvironment.getApplication()
    private val preference = AppPreference(context)

    @After
    fun stop() = app.stop()

    /**
     * Runs a blocking database call on the IO dispatcher and waits for its result, keeping Room's
     * queries off the main thread.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Home is recognised by the Lessons button, which both school and summer sign-ins show; only
     * the school one shows My Books.
     */
    private fun home() {
        app.waitFor("the home screen") { app.shown(R.id.layoutLessonsButton) }
    }

    @Test
    fun startUpPurgesUnfinishedBookDownloadsAndTakesDownloadProgress() {
        app.signIn("ana.student", "student123")
        home()
        val books = VSchoolDatabase.getInstance(context).bookListDao()
        // Rows in download states 2, 3 and 0, with the ids returned by insert kept in that same
        // order.
        val ids = listOf(2, 3, 0).map { state ->
            io { books.insert(Book().apply { userId = preference.getId(); bookId = "b$state"; title = "Book $state"; downloadState = state }) }
        }

        // Start-up removes the rows in states 2 and 3 and keeps the one in state 0.
        app.restart()
        home()
        app.waitFor("the purge") { io { books.getBookByDbId(ids[0]) == null && books.getBookByDbId(ids[1]) == null } }
        // The broadcast carries what a finished download reports: row id, progress 100, completion
        // and the local path.
        context.sendBroadcast(Intent("progress_book_update").setPackage(context.packageName)
            .putExtra("bookDBId", ids[2]).putExtra("progressBookDownload", 100)
            .putExtra("downloadBookComplete", true).putExtra("localBookPaths", "/books/b0.epub"))
        // The row is polled until the receiver has marked it downloaded.
        app.waitFor("the row's progress") { io { books.getBookByDbId(ids[2])!!.isDownloaded } }
        val book = io { books.getBookByDbId(ids[2])!! }
        assertEquals(1, book.downloadState)
        // The filename is the last segment of the reported path: /books/b0.epub gives b0.epub.
        assertEquals("b0.epub", book.filename)
    }

    @Test
    fun signsInToTheSchoolThroughTheTourOnceAndTheSummerSchoolRemembersTheUsernameAndStaysSignedIn() {
        // Marks onboarding as not yet seen, so this sign-in leads through the tour.
        preference.storeOnBoarding(false)
        app.waitFor("the login screen") { app.shown(R.id.cbRemember) }
        // Ticking remember me is what keeps the username filled in on the login screen after
        // logout.
        app.click(R.id.cbRemember)
        app.signIn("ana.student", "student123")
        // The first sign-in shows the onboarding tour, whose last page leads home.
        app.waitFor("the onboarding pages") { app.shown(R.id.tabLayout) }
        // Three tour pages; index 2 is the last, whose button leads home.
        assertEquals(3, app.activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).tabCount)
        app.activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 2
        app.waitFor("the last page's button") { app.shown(R.id.btnGetStarted) }
        app.click(R.id.btnGetStarted)
        home()
        assertTrue(app.shown(R.id.layoutMyBookButton))
        assertEquals("school-1", preference.getSchoolUuid())
        assertEquals("STUDENT", preference.getSchoolSettingRole())

        app.click(R.id.layoutMenuButton)
        app.waitFor("the profile") { app.shown(R.id.layoutLogout) }
        app.click(R.id.layoutLogout)
        app.waitFor("the login screen") { app.shown(R.id.btnLogin) }
        // The remembered username is filled in after logout.
        assertEquals("ana.student", (app.view(R.id.etUsername) as EditText).text.toString())

        // A summer-school sign-in lands on a home without My Books.
        app.signIn("finn.summer", "summer123", summer = true)
        home()
        assertFalse(app.shown(R.id.layoutMyBookButton))
        assertEquals("summer-1", preference.getSchoolUuid())

        // After a restart the summer user goes straight home, still signed in.
        app.restart()
        home()
    }

    @Test
    fun emptyFieldsAndWrongPasswordsGetTheCodesMessages() {
        // Empty fields are checked before the server is asked, username first, then password.
        app.signIn("", "student123")
        app.waitOutMessage("Empty Username!")
        app.signIn("ana.student", "")
        app.waitOutMessage("Empty Password!")
        app.signIn("ana.student", "wrong")
        app.waitOutMessage("Invalid username or password")
        // A second wrong password brings up the helpdesk dialog instead of the plain message.
        app.signIn("ana.student", "wrong again")
        app.waitFor("the helpdesk dialog") { app.texts().any { it.startsWith("Sorry if you are having problems") } }
        assertFalse(preference.isLoggedIn())
    }

    @Test
    fun requestsAPasswordReset() {
        app.waitFor("the login screen") { app.shown(R.id.tvForgotPassword) }
        app.click(R.id.tvForgotPassword)
        app.waitFor("the reset screen") { app.shown(R.id.btnForgot) }
        // Tapping reset before an email is typed sends nothing, since only one request is recorded
        // below.
        app.click(R.id.btnForgot)
        app.type(R.id.etEmail, "ben@school.example")
        app.click(R.id.btnForgot)
        app.waitFor("the reset message") { context.getString(R.string.reset_password_sent) in app.texts() }
        // The server recorded exactly one reset request, for the typed address.
        assertEquals(listOf("ben@school.example"), app.server.recorded("resetRequests").map { it["email"] })
    }

    @Test
    fun renewsAnOldSessionAndLogsOutWhenRenewalFails() {
        app.signIn("ana.student", "student123")
        home()
        // The school settings are stored a moment after sign-in, known by a non-empty school year
        // id.
        app.waitFor("the school settings") { preference.getSchooklYearUid() != "" }
        println("Settings: grade ${preference.getGradeLevel()}, access ${preference.getAccessType()}")

        // Kept to show that renewal replaces the token.
        val token = preference.getToken()
        // A login 21 hours old makes start-up log in again with the stored credentials.
        runBlocking { preference.storeLoginDate(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -21) }.time) }
        app.restart()
        app.waitFor("the relogin dialog") { "Logging in again..." in app.texts() }
        // Renewal is done once the token has changed and the relogin dialog has gone.
        app.waitFor("the new token") { preference.getToken() != token && "Logging in again..." !in app.texts() }
        assertTrue(app.shown(R.id.layoutLessonsButton))

        // A stored password the server refuses makes the next renewal fail, which signs the user
        // out.
        preference.storePassword("changed elsewhere")
        runBlocking { preference.storeLoginDate(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -21) }.time) }
        app.restart()
        app.waitFor("the login screen") { app.shown(R.id.btnLogin) }
        assertFalse(preference.isLoggedIn())
    }
}
