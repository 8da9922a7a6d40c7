package com.elvevel.vsmartschool

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.db.VSchoolDatabase
import com.elvevel.vsmartschool.modules.lessonpage.OutlineAdapter
import com.elvevel.vsmartschool.modules.lessonplayer.sendoutput.SendOutputActivity
import com.google.android.exoplayer2.ui.PlayerView
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Playing a lesson and sending a project output, from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    private val app = AppRun()

    @After
    fun stop() = app.stop()

    private fun topic() = (app.view(R.id.tvTopicName) as? TextView)?.text?.toString()

    /** ana.student opens Ecosystems from My lessons and starts it: the player shows the first item. */
    private fun startLesson() {
        openLesson()
        app.click(R.id.btnStartLesson)
        app.waitFor("the first item") { topic() == "What is an ecosystem?" }
    }

    /** ana.student opens Ecosystems from My lessons: the lesson page shows. */
    private fun openLesson() {
        app.signIn("ana.student", "student123")
        app.waitFor("the home screen") { app.shown(R.id.layoutLessonsButton) }
        app.click(R.id.layoutLessonsButton)
        app.waitFor("my lessons") { (app.view(R.id.rvEnrolledLessons) as? RecyclerView)?.findViewHolderForAdapterPosition(0) != null }
        (app.view(R.id.rvEnrolledLessons) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.waitFor("the lesson page") { app.shown(R.id.btnStartLesson) }
    }

    /** The lesson page outline's first module, Introduction. */
    private fun outline() = (app.view(R.id.rvOutline) as? RecyclerView)?.findViewHolderForAdapterPosition(0) as? OutlineAdapter.OutlineViewHolder

    private fun next(name: String, button: Int = R.id.btnNext) {
        app.click(button)
        app.waitFor(name) { topic() == name }
    }

    @Test
    fun playsALessonThroughItsModules() {
        startLesson()
        assertTrue(app.shown(R.id.webArticle) && app.texts().contains("Food chain picture"))
        app.click(R.id.tvMarkAsComplete)
        app.waitFor("the check mark") { app.shown(R.id.ivCompleteMark) }
        assertEquals("1001", app.server.recorded("recentActivity").single { it["action_type"] == "COMPLETE" }["section_item_id"].toString())
        // The picture, not downloaded, opens by its link, which no app on this device opens.
        (app.view(R.id.rvResources) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvResourceName).performClick()
        app.waitFor("the link message") { app.texts().contains("The link of this item is not valid.") }

        // A video, then an audio lecture, each played from the server.
        for ((name, file) in listOf("Ecosystems video" to "ecosystems-video.html", "Ecosystems module" to "ecosystems-module.pdf")) {
            next(name)
            app.click(R.id.ivVideoPlayerPlay)
            val media = (app.view(R.id.exoVideoPlayer) as PlayerView).player!!.currentMediaItem!!.playbackProperties!!.uri
            assertEquals(app.server.url() + "/files/lessons/$file", media.toString())
        }
        next("Food chain quiz")
        app.waitFor("the quiz's start") { app.shown(R.id.btnQuizStart) }
        next("Draw a food chain")
        assertTrue(app.shown(R.id.btnFinish) && !app.shown(R.id.btnNext))
        next("Food chain quiz", R.id.btnPrev)
        app.waitFor("the quiz's start") { app.shown(R.id.btnQuizStart) }
        next("Draw a food chain")
        app.click(R.id.btnFinish)
        app.waitFor("the lesson page") { app.shown(R.id.btnResumeLesson) }
    }

    @Test
    fun sendsTwoPickedFilesAsTheProjectOutput() {
        startLesson()
        app.click(R.id.btnOutline)
        app.waitFor("the outline") { app.texts().contains("Draw a food chain") }
        val menu = app.activity.supportFragmentManager.findFragmentById(R.id.mainHostFragment)!!.childFragmentManager.findFragmentByTag("ModuleMenu") as DialogFragment
        val modules = menu.requireView().findViewById<ExpandableListView>(R.id.expandModules)
        modules.performItemClick(modules.getChildAt(6), 6, 0) // Food chains, third item
        app.waitFor("the project") { topic() == "Draw a food chain" && app.shown(R.id.btnSubmitOutput) }

        val send = openSendOutput()
        app.waitFor("the output form") { send.findViewById<View>(R.id.btnSubmitSendOutput).isShown }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The picker comes back with nothing picked.
        pick(send, Intent())
        app.waitFor("the empty message") { ShadowToast.getTextOfLatestToast() == "Files are Empty!" }

        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        val resolver = shadowOf(send.contentResolver)
        for ((name, bytes) in mapOf("food-chain.png" to byteArrayOf(1, 2, 3), "notes.pdf" to "%PDF-1.4".toByteArray())) {
            resolver.registerInputStreamSupplier(Uri.parse("content://picked/$name")) { ByteArrayInputStream(bytes) }
            // Robolectric on Java 17 can't close a ParcelFileDescriptor's stream (java.io is not opened to it),
            // so the app's copy into its temp folder is written through a plain file stream.
            val copy = File(send.filesDir, "temp/$name")
            resolver.registerOutputStreamSupplier(Uri.fromFile(copy)) { FileOutputStream(copy) }
        }
        val files = ClipData.newRawUri("files", Uri.parse("content://picked/food-chain.png"))
        files.addItem(ClipData.Item(Uri.parse("content://picked/notes.pdf")))
        pick(send, Intent().apply { clipData = files })
        app.waitFor("both files listed") { app.texts().containsAll(listOf("food-chain.png", "notes.pdf")) }
        send.findViewById<EditText>(R.id.et_file_item_send_output).setText("Grass, rabbit, fox, hawk")
        check(send.findViewById<View>(R.id.btnSubmitSendOutput).performClick())
        app.waitFor("the upload") { app.texts().contains("You successfully uploaded the file/s.") }
        val output = app.server.recorded("outputs").single()
        assertEquals("1005 Grass, rabbit, fox, hawk 2", "${output["section_item_id"]} ${output["notes"]} ${(output["files"] as List<*>).size}")
        assertEquals(listOf(1, 2, 3), URL((output["files"] as List<*>)[0].toString()).readBytes().map { it.toInt() })

        send.finish()
        val again = openSendOutput()
        app.waitFor("the completion check") { again.findViewById<TextView>(R.id.tvAlreadySubmitted).isShown }
        assertEquals("You have already submitted an output here.", again.findViewById<TextView>(R.id.tvAlreadySubmitted).text.toString())
    }

    @Test
    fun deletingADownloadedItemTheOwnerDeletedShowsTheItemAfterIt() {
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openLesson()
        // ana downloads the Introduction module from the lesson page's outline.
        app.click(R.id.btnOutline)
        app.waitFor("the module's download button") { outline()?.downloadHeader?.isShown == true }
        outline()!!.downloadHeader.performClick()
        app.confirm("DIALOG_DOWNLOAD", R.id.btnDownload)
        app.runDownloads(2)
        app.waitFor("the module downloaded") { outline()?.deleteHeader?.isShown == true }

        // The owner deleted the first item, the article: the sync marks the downloaded item so, once both items'
        // downloads have been stored (a late one would write over the mark).
        val dao = VSchoolDatabase.getInstance(app.activity).couseLessonDao()
        val items = { runBlocking(Dispatchers.IO) { dao.getSectionItemsById(dao.getModulesById(dao.getAll().single { it.name == "Ecosystems" }.getId())[0].id) } }
        app.waitFor("both items stored") { items().all { runBlocking(Dispatchers.IO) { dao.getItemContentBySectionItemId(it.id)?.isDownloaded } == true } }
        runBlocking(Dispatchers.IO) { dao.updateSectionItem(items()[0].also { it.downloadState = 5 }) }
        app.click(R.id.btnStartLesson)
        app.waitFor("the deleted banner") { topic() == "What is an ecosystem?" && "This content has been deleted by the owner." in app.texts() }
        app.click(R.id.btnUpdateContent)
        // The player goes on to the item that followed it, the video of the same module.
        app.waitFor("another item") { topic() != "What is an ecosystem?" }
        assertEquals("Ecosystems video", topic())
    }

    /** Taps Submit Output in the player and starts the activity the app asked for. */
    private fun openSendOutput(): Activity {
        app.click(R.id.btnSubmitOutput)
        // Robolectric lists every started activity among those started for a result too, in order.
        return Robolectric.buildActivity(SendOutputActivity::class.java, shadowOf(app.activity).nextStartedActivityForResult.intent).setup().get()
    }

    /** Taps the file box and answers the picker the app starts with the given result. */
    private fun pick(send: Activity, result: Intent) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the box takes one tap a second
        check(send.findViewById<View>(R.id.layoutSelectFile).performClick())
        val picker = shadowOf(send).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(send).receiveResult(picker.intent, Activity.RESULT_OK, result)
    }
}

/** The picker's side: names and types of the picked content://picked/<name> (their bytes are registered by the test). */
class PickedFiles : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    override fun getType(uri: Uri) = if (uri.toString().endsWith(".png")) "image/png" else "application/pdf"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}
