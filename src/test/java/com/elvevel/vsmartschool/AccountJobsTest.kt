/*
 * Drives the whole app through AppRun: it signs in, waits for screens by their views and texts,
 * taps, and inspects what the server recorded. Helpers open the profile menu and the change
 * password screen, and the camera request is answered with receiveResult. Each test then follows
 * one job end to end: profile and feedback, photo upload, password change and its errors, the role
 * guides, bulletin paging and the notification bell.
 */
package com.elvevel.vsmartschool

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vsmartschool.modules.bulletin.AnnouncementViewHolder
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account jobs (profile, photo, password, guide, bulletin, notifications) from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * A new AppRun per test; stop runs after each one.
     */
    private val app = AppRun()

    @After
    fun stop() = app.stop()

    /**
     * Defaults sign in the student account; the wait ends only when the menu shows logout and the
     * given display name.
     */
    private fun openMenu(user: String = "ana.student", pass: String = "student123", name: String = "Ana Reyes") {
        app.signIn(user, pass)
        app.waitFor("the home screen") { app.shown(R.id.layoutMenuButton) }
        app.click(R.id.layoutMenuButton)
        app.waitFor("the profile") { app.shown(R.id.layoutLogout) && name in app.texts() }
    }

    /**
     * Looks the view up through AppRun and casts it, so a wrong id fails with a cast error.
     */
    private fun list(id: Int): RecyclerView = app.view(id) as RecyclerView

    /**
     * findViewHolderForAdapterPosition is null for rows not laid out, so !! fails the test on an
     * off-screen row.
     */
    private fun clickRow(id: Int, position: Int) {
        list(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun dialogButton(which: Int) {
        // check fails the test when performClick finds no click listener on the button.
        check((ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick())
    }

    /** Answers the system's permission request for the camera, as its dialog does. */
    private fun answerPermission(result: Int) {
        val request = shadowOf(app.activity).nextStartedActivityForResult
        // The extra names are the framework's permission request keys; the test asserts the app
        // asks for the camera alone.
        val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(listOf(Manifest.permission.CAMERA), names.toList())
        // The results array lines up with names, so the single result answers the camera request.
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
    }

    /**
     * Goes from the profile menu through edit profile and waits until the save button shows.
     */
    private fun openChangePassword() {
        openMenu()
        app.click(R.id.layoutProfile)
        app.waitFor("the edit profile screen") { app.shown(R.id.ivChangePassword) }
        app.click(R.id.ivChangePassword)
        app.waitFor("the change password screen") { app.shown(R.id.btnSave) }
    }

    /**
     * confirm defaults to new, so only the mismatch case passes a third value.
     */
    private fun savePassword(current: String, new: String, confirm: String = new) {
        app.type(R.id.etCurrentPassword, current)
        app.type(R.id.etNewPassword, new)
        app.type(R.id.etConfirmNewPassword, confirm)
        app.click(R.id.btnSave)
    }

    @Test
    fun profileShowsTheUserOffersFeedbackAndLogsOut() {
        openMenu()
        app.click(R.id.layoutFeedback)
        // Both feedback options must show before the positive button is pressed.
        app.waitFor("the feedback dialog") { "Report an Issue" in app.texts() && "Send an Email" in app.texts() }
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        app.waitFor("the report page") { shadowOf(app.activity).peekNextStartedActivity() != null }
        // The positive choice opens a page with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.activity).nextStartedActivity.action)
        app.click(R.id.layoutLogout)
        app.waitFor("the login screen") { app.shown(R.id.btnLogin) }
        // Logging out leaves the username field empty.
        assertEquals("", (app.view(R.id.etUsername) as EditText).text.toString())
    }

    @Test
    fun editProfileUploadsAPickedPhotoAndRemovesIt() {
        openMenu()
        app.click(R.id.layoutProfile)
        app.waitFor("the edit profile screen") { app.shown(R.id.imgBtnChangePhoto) && "ana.student" in app.texts() }
        // The device has a gallery that answers the pick.
        val context = RuntimeEnvironment.getApplication()
        val gallery = ComponentName("org.example.gallery", "org.example.gallery.Pick")
        // Gives the device an activity answering ACTION_PICK on content URIs, for the app's picker
        // to find.
        shadowOf(context.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(context.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_PICK).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content") })
        val photo = Uri.parse("content://org.example.gallery/images/photo.png")
        // A 1600 by 1200 PNG is served when the app opens the picked URI.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        shadowOf(context.contentResolver).registerInputStream(photo, ByteArrayInputStream(png))

        // The app asks for the camera; the user first refuses, then allows it on the next tap.
        app.click(R.id.imgBtnChangePhoto)
        // The first request is refused, and the app says so.
        answerPermission(PackageManager.PERMISSION_DENIED)
        app.waitFor("the refusal") { "Permission not granted." in app.texts() }
        app.click(R.id.imgBtnChangePhoto)
        // Granting before answering makes the app's own permission check agree with the result.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        answerPermission(PackageManager.PERMISSION_GRANTED)
        val chooser = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // The chooser is answered with the picked photo's URI.
        shadowOf(app.activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The upload is over when a profileImages request is recorded and the spinner is gone.
        app.waitFor("the upload") { app.server.recorded("profileImages").isNotEmpty() && !app.shown(R.id.pbLoading) }
        assertEquals(1, app.server.recorded("profileImages").size)
        // The picked image is a PNG, yet the uploaded file name must end in .jpg.
        assertTrue((app.server.recorded("profileImages")[0]["file"] as String).endsWith(".jpg"))

        app.click(R.id.ivDelete)
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        app.waitFor("the removal") { app.server.recorded("profileImages").size == 2 && !app.shown(R.id.pbLoading) }
        // The removal is a second profileImages request whose file is null.
        assertEquals(null, app.server.recorded("profileImages")[1]["file"])
    }

    @Test
    fun changePasswordLetsTheNewPasswordSignInAndNotTheOld() {
        openChangePassword()
        savePassword("student123", "fresh789")
        app.waitFor("the confirmation") { "Password changed" in app.texts() }
        // The save button must be gone and the back button shown before going back.
        app.waitFor("the edit profile screen") { app.shown(R.id.ivBack) && !app.shown(R.id.btnSave) }
        app.click(R.id.ivBack)
        app.waitFor("the profile") { app.shown(R.id.layoutLogout) }
        app.click(R.id.layoutLogout)
        // The old password must now be refused.
        app.signIn("ana.student", "student123")
        app.waitFor("the refusal") { "Invalid username or password" in app.texts() }
        app.signIn("ana.student", "fresh789")
        app.waitFor("the home screen") { app.shown(R.id.layoutLessonsButton) }
    }

    @Test
    fun changePasswordReportsAnEmptyFieldAMismatchAndAWrongCurrentPassword() {
        openChangePassword()
        savePassword("", "fresh789")
        // An empty current password is caught first.
        app.waitOutMessage("Empty Current Password!")
        savePassword("student123", "fresh789", "fresh788")
        app.waitOutMessage("Confirm new password did not match.")
        savePassword("wrong123", "fresh789")
        // A wrong current password gets the server's error, and the screen stays open with its
        // save button.
        app.waitFor("the server's error") { "The current password is wrong" in app.texts() }
        assertTrue(app.shown(R.id.btnSave))
    }

    @Test
    fun guideShowsTheQuestionsForStudentsTeachersAndParents() {
        openMenu()
        // Each pair is a guide button and the role word that prefixes its questions and answers.
        for ((layout, role) in listOf(R.id.layoutStudentGuide to "Student", R.id.layoutTeacherGuide to "Teacher", R.id.layoutParentGuide to "Parent")) {
            app.click(layout)
            app.waitFor("the $role guide") { app.shown(R.id.rvGuideList) && "$role question 1" in app.texts() }
            clickRow(R.id.rvGuideList, 0)
            // The answer text uses the role in lower case.
            app.waitFor("the answer") { "Answer to ${role.lowercase()} question 1." in app.texts() }
            app.click(R.id.ivBack)
            app.waitFor("the profile") { app.shown(R.id.layoutLogout) }
        }
    }

    @Test
    fun bulletinListsAnnouncementsWithTheirCommentsAndReplies() {
        // The bulletin is opened from the teacher account.
        openMenu("carla.teacher", "teacher123", "Carla Mendoza")
        app.click(R.id.layoutSchoolBulletin)
        app.waitFor("the newest announcement") { "Faculty meeting" in app.texts() }
        // Scrolling brings the older announcement, with its comment and like counts, into view.
        list(R.id.rvBulletinList).scrollToPosition(1)
        app.waitFor("the older one") { "Science fair" in app.texts() && "1 Comment" in app.texts() && "1 Like" in app.texts() }
        // Collects the holders of the rows now laid out, to find the Science fair row.
        val rows = list(R.id.rvBulletinList).let { rv -> (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) as AnnouncementViewHolder } }
        val row = rows.first { it.tvAnnouncementTitle?.text == "Science fair" }
        // The comment button opens the row's thread: the comment and its reply, with their authors.
        check(row.layoutCommentButton!!.performClick())
        val thread = row.layoutCommentsSection!!
        // The thread view turns visible after the tap.
        app.waitFor("the thread") { thread.visibility == View.VISIBLE }
        assertEquals(listOf("Ana Reyes", "Can we bring plants?", "Carla Mendoza", "Yes, in pots."),
            listOf(R.id.tvCommentName, R.id.tvCommentBody, R.id.tvReplyName, R.id.tvReplyBody).map { thread.findViewById<TextView>(it).text.toString() })
        // Offline, the end of the first page takes nothing; back online, the user scrolls down again from the top.
        assertEquals(5, list(R.id.rvBulletinList).adapter!!.itemCount)
        app.network(false)
        // Each try scrolls 300 pixels further until the last row of the first page shows.
        app.waitFor("the end of the first page") { list(R.id.rvBulletinList).scrollBy(0, 300); "Staff notice 7" in app.texts() }
        app.network(true)
        app.waitFor("the top") { list(R.id.rvBulletinList).scrollBy(0, -300); "Faculty meeting" in app.texts() }
        // Scrolling down takes the next page of five at each end of the list, the second first, until the third holds
        // the oldest.
        app.waitFor("the third page") { list(R.id.rvBulletinList).scrollBy(0, 300); "Staff notice 1" in app.texts() }
        // Only pages 1 to 3 were requested, so the offline scroll left no request on record.
        assertEquals(listOf(1, 2, 3), app.server.recorded("operations").filter { it["name"] == "getAllAnnouncements" }
            .map { ((it["variables"] as Map<*, *>)["page"] as Number).toInt() })
        // Eleven rows: two pages of five and a third holding one.
        assertEquals(11, list(R.id.rvBulletinList).adapter!!.itemCount)
        app.click(R.id.ivBack)
        app.waitFor("the profile") { app.shown(R.id.layoutLogout) }
    }

    @Test
    fun notificationsOpenTheirLinkOrTestGuruAndLowerTheBell() {
        // The coordinator account starts with two unread notifications.
        app.signIn("dan.coordinator", "coord123")
        app.waitFor("the bell with two unread") { app.shown(R.id.tvUnreadNotifCount) && "2" in app.texts() }
        app.click(R.id.layoutNotifs)
        app.waitFor("the notifications") { "Assessment to review" in app.texts() && "New announcement" in app.texts() }
        // Times are shown relative, ending in ago.
        assertTrue(app.texts().any { it.endsWith(" ago") })
        // Newest first: the Test Guru assessment, then the announcement with its link.
        clickRow(R.id.rvNotifications, 1)
        // Opening the announcement starts a view of its link and lowers the unread count to 1.
        assertEquals("https://lms.school.example/announcements/ann-2", shadowOf(app.activity).nextStartedActivity.dataString)
        assertEquals("1", (app.view(R.id.tvUnreadNotifCount) as TextView).text.toString())
        clickRow(R.id.rvNotifications, 0)
        // Opening the assessment goes to the assessment type list.
        app.waitFor("Test Guru") { app.shown(R.id.rvAssessmentTypes) }
        assertTrue(app.shown(R.id.layoutNotifs))
        // With none unread the count disappears while the bell stays.
        assertFalse(app.shown(R.id.tvUnreadNotifCount))
    }
}
