/*
 * End-to-end tests of the home shell and course lessons. Each test starts at sign-in through
 * AppRun, moves through tabs, browse, the lesson list and lesson pages by view ids, and checks
 * what the lists show or which nav destination is current. The download tests open Ecosystems'
 * outline and confirm dialogs through AppRun.confirm. They run the app's download services by
 * hand, then check files under the app's content folders and rows in couseLessonDao. Some steps
 * write Room rows directly to reproduce a sync's marks before the player or a delete reacts to
 * them. The h2000dp qualifier gives a tall screen, so more rows are laid out without scrolling.
 */
package com.elvevel.vsmartschool

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.db.VSchoolDatabase
import com.elvevel.vschoolcore.module.browse.model.BrowseItem
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vsmartschool.modules.lessonpage.OutlineAdapter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home shell and lesson jobs from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class LessonJobsTest {
    private val app = AppRun()

    @After
    fun stop() = app.stop()

    @Test
    fun homeTabsOpenTheirScreensAndTheBellOpensTheNotifications() {
        home("ana.student", "student123")
        app.waitFor("the unread count on the bell") { app.shown(R.id.tvUnreadNotifCount) }
        // The badge is parsed as a number, so a non-numeric badge text fails the test here.
        assertTrue((app.view(R.id.tvUnreadNotifCount) as TextView).text.toString().toInt() > 0)
        // Each home tab is paired with the destination it should open in the nested sub host.
        for ((tab, screen) in listOf(R.id.layoutMyBookButton to R.id.shelfFragment2, R.id.layoutBrowseButton to R.id.browseGradeLevelFragment,
                R.id.layoutMenuButton to R.id.profileFragment, R.id.layoutLessonsButton to R.id.myEnrolledLessonFragment)) {
            app.click(tab)
            // Every tab switch is checked in turn, so a wrong destination names the tab's screen
            // id in the timeout.
            app.waitFor("tab screen $screen") { subScreen() == screen }
        }
        app.click(R.id.layoutNotifs)
        app.waitFor("the notification list") { subScreen() == R.id.notificationListFragment && "New announcement" in app.texts() }
    }

    @Test
    fun myLessonsComeFromTheServerAndFromRoomOffline() {
        home("ben.student", "student456")
        // listed reads the first text of each laid-out row, so this also fixes the adapter's
        // order.
        app.waitFor("ben's three courses") { listed(R.id.rvEnrolledLessons) == listOf("Ecosystems", "Fractions", "Old habitats") }
        search(R.id.etSearch, "Frac")
        // Each search shows Room's rows at once and the fetch's answer after them.
        app.waitForQuiet("the search result") { listed(R.id.rvEnrolledLessons) == listOf("Fractions") }
        search(R.id.etSearch, "")
        // waitForQuiet is used again because the count can reach three from Room before the
        // fetch's answer replaces the rows.
        app.waitForQuiet("the whole list again after an empty search") { listed(R.id.rvEnrolledLessons).size == 3 }
        // With the network off, the search result can only come from Room.
        app.network(false)
        search(R.id.etSearch, "Eco")
        app.waitFor("the offline search from Room") { listed(R.id.rvEnrolledLessons) == listOf("Ecosystems") }
        app.network(true)
        // The network is back before the tap, so the lesson page can fetch as usual.
        tap(R.id.rvEnrolledLessons, "Ecosystems")
        app.waitFor("the lesson page") { mainScreen() == R.id.lessonPageFragment && app.shown(R.id.btnStartLesson) }
    }

    @Test
    fun browseShowsTheLimitedBandAndSubjectsAndOpensTheLessonList() {
        home("ana.student", "student123")
        // Browse reads the access type the home screen's fetch stores.
        app.waitFor("the school's access settings") { AppPreference(app.activity).accessType == "limited" }
        app.click(R.id.layoutBrowseButton)
        // Limited access shows one grade band only.
        app.waitFor("the one grade band of limited access") { listed(R.id.rvGradeLevelList) == listOf("Grade 7-10") }
        app.click(R.id.ivFilterButton)
        app.waitFor("the filter sheet") { dialog("FILTER_MENU_FRAGMENT") != null }
        val subjects = dialog("FILTER_MENU_FRAGMENT")!!.requireView().findViewById<Spinner>(R.id.spSubject)
        // Reads the BrowseItem names straight from the spinner's adapter, including the leading
        // All entry.
        assertEquals(listOf("All", "Science", "Mathematics"), (0 until subjects.adapter.count).map { (subjects.adapter.getItem(it) as BrowseItem).name })
        dialog("FILTER_MENU_FRAGMENT")!!.requireView().findViewById<View>(R.id.btnClose).performClick()
        tap(R.id.rvGradeLevelList, "Grade 7-10")
        // containsAll allows other lessons in the band besides these four.
        app.waitFor("the band's lessons") { listed(R.id.rvPublishedLessons).containsAll(listOf("Ecosystems", "Fractions", "Plant parts", "Volcanoes")) }
        assertFalse("Old habitats" in listed(R.id.rvPublishedLessons)) // deleted
    }

    @Test
    fun summerBrowseShowsAgeGroupsAndNoBooks() {
        home("finn.summer", "summer123", summer = true)
        // Checked right after home shows: summer accounts have no My Books tab.
        assertFalse(app.shown(R.id.layoutMyBookButton))
        app.click(R.id.layoutBrowseButton)
        // A summer account's browse lists five age groups instead of grade bands.
        app.waitFor("the age groups") { listed(R.id.rvGradeLevelList).size == 5 }
        tap(R.id.rvGradeLevelList, "Ages 8-10")
        app.waitFor("the summer lessons of the age group") { listed(R.id.rvPublishedLessons) == listOf("Learn to swim") }
    }

    @Test
    fun lessonListFiltersSearchesShowsTheEmptyStateAndOpensALesson() {
        home("carla.teacher", "teacher123")
        app.click(R.id.layoutBrowseButton)
        app.waitFor("all six grade bands") { listed(R.id.rvGradeLevelList).size == 6 }
        search(R.id.etSearch, "zzz")
        // Searching from browse opens the lesson list, and with no match its empty layout shows.
        app.waitFor("the empty state") { mainScreen() == R.id.lessonListFragment && app.shown(R.id.layoutNoAvailable) }
        app.click(R.id.ivBack)
        app.waitFor("browse again") { app.shown(R.id.rvGradeLevelList) }
        // An empty search from browse lists every published lesson.
        search(R.id.etSearch, "")
        app.waitFor("every published lesson") { listed(R.id.rvPublishedLessons).containsAll(listOf("Ecosystems", "Fractions", "Plant parts")) }
        app.click(R.id.ivFilter)
        app.waitFor("the filter sheet") { dialog("FILTER_MENU_FRAGMENT") != null }
        val sheet = dialog("FILTER_MENU_FRAGMENT")!!.requireView()
        // Waits for the subject row to show before selecting, since the spinner is set by
        // position.
        app.waitFor("the subject row") { sheet.findViewById<View>(R.id.spSubjectLayout).isShown }
        sheet.findViewById<Spinner>(R.id.spSubject).setSelection(2) // Mathematics
        sheet.findViewById<View>(R.id.btnApply).performClick()
        app.waitFor("the mathematics lessons") { listed(R.id.rvPublishedLessons) == listOf("Fractions") }
        tap(R.id.rvPublishedLessons, "Fractions")
        // The mathematics course this account opens is past its end, and the page says so.
        app.waitFor("the expired course's page") { mainScreen() == R.id.lessonPageFragment && "Already expired" in app.texts() }
    }

    @Test
    fun lessonPageEnrolsPreRegistersAndStarts() {
        home("ana.student", "student123")
        app.click(R.id.layoutBrowseButton)
        tap(R.id.rvGradeLevelList, "Grade 7-10")
        tap(R.id.rvPublishedLessons, "Plant parts")
        app.waitFor("the enrol button") { app.shown(R.id.btnEnrollNow) }
        app.network(false)
        app.click(R.id.btnEnrollNow)
        // Matches any text mentioning internet, ignoring case, instead of one exact message.
        app.waitFor("the no-connection message") { app.texts().any { it.contains("internet", ignoreCase = true) } }
        app.network(true)
        app.click(R.id.btnEnrollNow)
        // After enrolment succeeds, the page swaps the enrol button for the start button.
        app.waitFor("the start button after enrolling") { app.shown(R.id.btnStartLesson) }
        app.click(R.id.ivBack)
        tap(R.id.rvPublishedLessons, "Volcanoes")
        app.waitFor("the pre-registration button") { app.shown(R.id.btnPreRegistration) }
        app.click(R.id.btnPreRegistration)
        // A pre-registered course that has not begun shows its start date.
        app.waitFor("not yet started") { app.shown(R.id.btnNotYetStarted) && app.shown(R.id.tvNotYetStartedDate) }
        app.click(R.id.ivBack)
        app.waitFor("the lesson list again") { app.shown(R.id.rvPublishedLessons) }
        app.click(R.id.ivBack)
        app.waitFor("home") { app.shown(R.id.layoutLessonsButton) }
        app.click(R.id.layoutLessonsButton)
        // Enrolment and pre-registration both add the course to My Lessons, beside Ecosystems from
        // before.
        app.waitFor("the new courses in my lessons") { listed(R.id.rvEnrolledLessons) == listOf("Ecosystems", "Plant parts", "Volcanoes") }
        tap(R.id.rvEnrolledLessons, "Plant parts")
        app.waitFor("the start button") { app.shown(R.id.btnStartLesson) }
        app.click(R.id.btnStartLesson)
        // The start button leads to the player in the main host.
        app.waitFor("the player") { mainScreen() == R.id.playerFragment }
    }

    @Test
    fun aDeletedCourseSaysSoAndIsRemoved() {
        home("ben.student", "student456")
        tap(R.id.rvEnrolledLessons, "Old habitats")
        app.waitFor("the deleted message") { "Sorry, this course has been deleted." in app.texts() }
        // The same tap shows a message first and then an alert dialog.
        app.waitFor("the delete dialog") { "This Course Lesson has already been deleted." in app.texts() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog returns to the home destination.
        app.waitFor("my lessons again") { mainScreen() == R.id.homeFragment }
    }

    @Test
    fun itemsAndAModuleDownloadIntoTheAppFolderAreDeletedAndAnOutdatedItemIsUpdatedFromThePlayer() {
        ecosystemsOutline()
        // child reads through the outline's view holders, which are null until laid out, hence the
        // safe call.
        app.waitFor("the item's download button") { child(0, 0, R.id.ivDownloadChild)?.isShown == true }
        // Downloads the first item of section 0 and then of section 1. Each pass adds one file, so
        // saved() must count header + 1.
        for (header in 0..1) {
            child(header, 0, R.id.ivDownloadChild)!!.performClick()
            app.confirm("DIALOG_DOWNLOAD", R.id.btnDownload)
            app.runDownloads(1)
            app.waitFor("the item downloaded") { child(header, 0, R.id.ivDeleteChild)?.isShown == true && saved().size == header + 1 }
        }
        // Section 1's first item id, which is the folder name two levels above that item's file.
        val module = item(1).id
        child(0, 0, R.id.ivDeleteChild)!!.performClick()
        app.confirm("DIALOG_DELETE", R.id.btnDelete)
        // The other section's item (the audio module) keeps its file.
        app.waitFor("the item deleted") { child(0, 0, R.id.ivDownloadChild)?.isShown == true && saved().map { it.parentFile.parentFile.name } == listOf("$module") }
        // The header button downloads the whole of section 0.
        outline(0)!!.downloadHeader.performClick()
        app.confirm("DIALOG_DOWNLOAD", R.id.btnDownload)
        // The section download starts two services, and both are run.
        app.runDownloads(2)
        // The course row holds its description, kept on disk through the deletes.
        app.waitFor("the module downloaded") { outline(0)?.deleteHeader?.isShown == true && saved().size == 3 && File(course().descriptionLocalPath ?: "").isFile }
        outline(0)!!.deleteHeader.performClick()
        app.confirm("DIALOG_DELETE", R.id.btnDelete)
        // Deleting the section leaves only the section 1 file.
        app.waitFor("the module deleted") { outline(0)?.downloadHeader?.isShown == true && saved().size == 1 }
        // The first item downloads again with its picture, an attachment.
        child(0, 0, R.id.ivDownloadChild)!!.performClick()
        app.confirm("DIALOG_DOWNLOAD", R.id.btnDownload)
        app.runDownloads(1)
        // resource() reads the first resource row of section 0's first item, and its local path
        // must point at an existing file.
        app.waitFor("the item and its picture downloaded") { saved().size == 2 && File(resource().localContentPath ?: "").isFile }

        // The server changed the audio module and the picture (the app marks them so on syncing): the player downloads them again.
        runBlocking(Dispatchers.IO) { dao().apply { updateSectionItemContent(getItemContentBySectionItemId(module)!!.also { it.downloadStatus = 6 }) } }
        // Gives the picture's resource row the same status value just written to the module's
        // content row.
        runBlocking(Dispatchers.IO) { dao().updateSectionItemResource(resource().also { it.downloadStatus = 6 }) }
        app.click(R.id.btnStartLesson)
        // Opening the player lands on the first topic, where the changed picture raises the
        // resources banner.
        app.waitFor("the resource update banner") { topic() == "What is an ecosystem?" && "There are new resources to this downloaded content." in app.texts() }
        app.click(R.id.btnUpdateContent)
        // Updating starts one download service, for the picture.
        app.runDownloads(1)
        // The item stays downloaded.
        app.waitFor("the picture downloaded again") { resource().downloadStatus == 1 && File(resource().localContentPath ?: "").isFile && item(0).downloadState == 1 }
        // Steps through the next two topics to reach the module, where the outdated banner shows.
        for (name in listOf("Ecosystems video", "Ecosystems module")) {
            app.click(R.id.btnNext)
            app.waitFor(name) { topic() == name }
        }
        app.waitFor("the update banner") { "Your downloaded content is outdated." in app.texts() }
        app.click(R.id.btnUpdateContent)
        app.runDownloads(1)
        // Two files in the end: the first item's file and the module downloaded again.
        app.waitFor("the module downloaded again") { saved().size == 2 && runBlocking(Dispatchers.IO) { dao().getItemContentBySectionItemId(module)!!.isDownloaded } == true }
    }

    @Test
    fun aDownloadedModuleTheOwnerDeletedLeavesNoFilesWhenDeleted() {
        ecosystemsOutline()
        // The wait targets section 1's button because that item is downloaded first.
        app.waitFor("the item's download button") { child(1, 0, R.id.ivDownloadChild)?.isShown == true }
        // ana downloads the audio module of Food chains, then the Introduction module with its picture.
        val module = item(1).id
        child(1, 0, R.id.ivDownloadChild)!!.performClick()
        app.confirm("DIALOG_DOWNLOAD", R.id.btnDownload)
        app.runDownloads(1)
        app.waitFor("the item downloaded") { saved().size == 1 }
        outline(0)!!.downloadHeader.performClick()
        app.confirm("DIALOG_DOWNLOAD", R.id.btnDownload)
        // Two services for the section, as in the test above.
        app.runDownloads(2)
        app.waitFor("the module downloaded") { outline(0)?.deleteHeader?.isShown == true && saved().size == 3 && File(resource().localContentPath ?: "").isFile }
        // Kept as a File before the delete, because resource() needs Room rows that the delete
        // removes.
        val picture = File(resource().localContentPath!!)
        // The owner deleted the Introduction module: the sync marks the downloaded section so.
        runBlocking(Dispatchers.IO) { dao().updateCourseSection(dao().getModulesById(course().getId())[0].also { it.downloadState = 5 }) }
        outline(0)!!.deleteHeader.performClick()
        app.confirm("DIALOG_DELETE", R.id.btnDelete)
        // Polls Room directly: the module is gone once the course has a single section left.
        app.waitFor("the module's rows gone") { runBlocking(Dispatchers.IO) { dao().getModulesById(course().getId()).size } == 1 }
        // Its files go with the rows; the other section's item keeps its file.
        assertEquals(listOf("$module"), saved().map { it.parentFile.parentFile.name })
        // The picture file goes with its rows.
        assertFalse(picture.exists())
    }

    // ---- helpers ----------------------------------------------------------------------------------

    /** ana.student opens the outline on Ecosystems' lesson page, with the app allowed to save files. */
    private fun ecosystemsOutline() {
        // Granted before sign-in, so the permission is already held when a download starts.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        home("ana.student", "student123")
        tap(R.id.rvEnrolledLessons, "Ecosystems")
        app.waitFor("the lesson page") { app.shown(R.id.btnStartLesson) }
        app.click(R.id.btnOutline)
    }

    private fun home(user: String, password: String, summer: Boolean = false) {
        app.signIn(user, password, summer)
        // layoutLessonsButton shows on home for every account used here, summer included.
        app.waitFor("the home screen") { app.shown(R.id.layoutLessonsButton) }
    }

    /**
     * The current destination inside the home screen's nested host, or null before that graph has
     * one.
     */
    private fun subScreen() = Navigation.findNavController(app.activity, R.id.subHostFragment).currentDestination?.id

    private fun mainScreen() = Navigation.findNavController(app.activity, R.id.mainHostFragment).currentDestination?.id

    /** The first text of each row the list shows. */
    private fun listed(id: Int): List<String> {
        val list = app.view(id) as? RecyclerView ?: return emptyList()
        // A list hidden behind another screen counts as empty, so waits do not match stale rows.
        if (!list.isShown) return emptyList()
        // Only laid-out children count, so rows beyond the screen are absent.
        return (0 until list.childCount).mapNotNull { texts(list.getChildAt(it)).firstOrNull() }
    }

    private fun tap(id: Int, text: String) {
        app.waitFor("$text in the list") { text in listed(id) }
        // The row is matched by its first text, the same rule listed() uses.
        val list = app.view(id) as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).firstOrNull() == text }.performClick()
    }

    private fun search(id: Int, text: String) {
        val field = app.view(id) as EditText
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Looks in the activity's fragment manager, where the filter sheets are added, unlike
     * AppRun.confirm, which looks inside the current page.
     */
    private fun dialog(tag: String) = app.activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

    private fun outline(header: Int) =
        (app.view(R.id.rvOutline) as RecyclerView).findViewHolderForAdapterPosition(header) as? OutlineAdapter.OutlineViewHolder

    /**
     * itemLayout holds the section's item rows as its direct children.
     */
    private fun child(header: Int, index: Int, id: Int): View? = outline(header)?.itemLayout?.getChildAt(index)?.findViewById(id)

    private fun topic() = (app.view(R.id.tvTopicName) as? TextView)?.text?.toString()

    private fun dao() = VSchoolDatabase.getInstance(app.activity).couseLessonDao()

    /** The course's Room row. */
    private fun course() = runBlocking(Dispatchers.IO) { dao().getAll().single { it.name == "Ecosystems" } }

    /** The first item of the course's section at the given index, as Room holds it. */
    private fun item(section: Int) = runBlocking(Dispatchers.IO) { dao().getSectionItemsById(dao().getModulesById(course().getId())[section].id)[0] }

    /** The Room row of the first item's picture. */
    private fun resource() = runBlocking(Dispatchers.IO) { dao().getResourceBySectionItemId(item(0).id)[0] }

    /** The item files saved in the app's folder (the course description and the like aside). */
    private fun saved() = app.activity.filesDir.walk().filter { it.isFile && it.parentFile.name == "content" }.toList()

    /**
     * Unlike AppRun.texts, this ignores visibility, so a hidden view inside a row can still be its
     * first text.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
