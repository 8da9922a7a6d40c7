/*
 * Drives the real app under Robolectric for end-to-end tests. Each AppRun first resets one shared
 * SchoolServer, then clears the app's static singletons, seeds an ANDROID_ID and the onboarding
 * flag, and builds MainActivity. Tests act through view ids with click, type and signIn. Every
 * wait goes through idleUntil, which advances the main looper in 100 ms steps while the app's
 * background threads talk to the server. waitForQuiet watches the server's recorded operations so
 * that a check runs only after fetches settle. runDownloads and network reach into Robolectric
 * shadows to play the system's part. stop should run after each test, so the next one finds no
 * statics left behind.
 */
package com.elvevel.vsmartschool

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.elvevel.stubserver.SchoolServer
import com.elvevel.vschoolcore.db.VSchoolDatabase
import com.elvevel.vschoolcore.module.login.SchoolRetrofitInstance
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.DownloadFilesService
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the server stand-in with a fresh store, the app started from its launcher activity against it
 * as in a fresh process, and waits that let the app's own threads answer while the main looper runs.
 */
class AppRun {
    /**
     * Declaration order matters here: the server is reset before start() runs, so the app's first
     * requests meet a fresh store.
     */
    val server: SchoolServer = shared.also { it.reset() }
    /**
     * Only restart() replaces the activity. All view helpers look up ids on whichever activity is
     * current.
     */
    var activity: MainActivity = start()
        private set

    /** The launcher activity again, as when the user opens the app anew; the process and its data stay. */
    fun restart() {
        // Unlike start(), this leaves statics and preferences alone, so the signed-in state and
        // Room rows carry over.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun start(): MainActivity {
        // Clearing the statics first makes the database and Retrofit singletons get built again
        // for this activity.
        dropStatics()
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The device has shown the onboarding tour, so a sign-in goes home; the sign-in test starts without it.
        AppPreference(RuntimeEnvironment.getApplication()).storeOnBoarding(true)
        // setup() drives create, start, resume and visible, so the splash screen is already
        // showing when this returns.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    companion object {
        /** One stand-in for the test run: some of the app's clients keep the first address they are given. */
        private val shared: SchoolServer by lazy {
            // Port 0 lets the OS choose a free port. The URL is published as the vschool.server
            // property when shared is first read, which is at the server field, before any
            // activity starts.
            SchoolServer.start(0).also { System.setProperty("vschool.server", it.url()) }
        }
    }

    /**
     * Passing texts means a timeout message lists what every window showed at that moment.
     */
    fun waitFor(what: String, condition: () -> Boolean) = idleUntil(what, ::texts, condition)

    /**
     * Waits until a message shows and then goes: Material's snackbar manager holds a snackbar queued behind a showing
     * one only weakly, so a garbage collection can drop it; the next try comes once the screen is clear.
     */
    fun waitOutMessage(text: String) {
        // Waiting for both the showing and the going makes sure the next message is not queued
        // behind this one.
        waitFor("the message \"$text\"") { text in texts() }
        waitFor("the message \"$text\" gone") { text !in texts() }
    }

    /** Waits until the condition holds and the app has asked the stand-in nothing new for half a second. */
    fun waitForQuiet(what: String, condition: () -> Boolean) {
        // Starting at -1 makes the first poll count as a change, which starts the clock.
        var asked = -1
        var since = 0L
        waitFor(what) {
            val now = server.recorded("operations").size
            // Both a new recorded operation and a false condition restart the half-second window.
            // For example, an operation recorded 0.3 s into a quiet spell pushes success out to at
            // least 0.8 s after it.
            if (now != asked || !condition()) { asked = now; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 500
        }
    }

    /**
     * This searches only the activity's window. Dialog and popup texts are reached through texts()
     * instead.
     */
    fun view(id: Int): View? = activity.findViewById(id)

    /**
     * isShown also needs every ancestor to be visible, so a view inside a hidden parent counts as
     * not shown. An id absent from the layout gives false.
     */
    fun shown(id: Int): Boolean = view(id)?.isShown == true

    fun click(id: Int) {
        // The !! makes a missing id fail the test right at the click.
        view(id)!!.performClick()
    }

    fun type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
    }

    /**
     * Remembers the connected NetworkInfo from the first call, so network(true) can restore it
     * after network(false).
     */
    private var online: NetworkInfo? = null

    /** Takes the device's network away, or gives it back. */
    fun network(on: Boolean) {
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        if (online == null) online = manager.activeNetworkInfo
        // A null active network is what the app sees as offline.
        shadowOf(manager).setActiveNetworkInfo(if (on) online else null)
    }

    /** Presses a button of the main screen's dialog once the dialog shows. */
    fun confirm(tag: String, button: Int) {
        // The dialog is a child of the page currently shown in the main NavHostFragment. The
        // lambda recomputes that page on each call because navigation can replace it.
        val page = { (activity.supportFragmentManager.findFragmentById(R.id.mainHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!! }
        // Waits for the dialog's view, not just the fragment, because the view appears only once
        // the transaction has run on the looper.
        waitFor(tag) { (page().childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        (page().childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<View>(button).performClick()
    }

    /**
     * Counts the DownloadFilesService intents already run, so each call runs only newer ones.
     */
    private var served = 0

    /** Runs the download services the app started, as the system would. */
    fun runDownloads(count: Int) {
        // allStartedServices keeps every started intent. Filtering by component class leaves only
        // download requests.
        val started = { shadowOf(activity.application).allStartedServices.filter { it.component?.className == DownloadFilesService::class.java.name } }
        // For example, with served at 1 and count at 2, this waits until at least 3 download
        // intents exist.
        waitFor("$count download services") { started().size >= served + count }
        // Each intent gets a fresh service instance, which is created and handed startId 1.
        started().drop(served).forEach { Robolectric.buildService(DownloadFilesService::class.java, it).create().startCommand(0, 1) }
        // Set to the full list size, so any extra intents that arrived are also marked as served.
        served = started().size
    }

    fun signIn(username: String, password: String, summer: Boolean = false) {
        // The login button shows only after the splash has handed over, so typing earlier would
        // target missing fields.
        waitFor("the login screen") { shown(R.id.btnLogin) }
        type(R.id.etUsername, username)
        type(R.id.etPassword, password)
        click(if (summer) R.id.btnLoginSummer else R.id.btnLogin)
    }

    /** The visible texts of every window, dialogs and snackbars included. */
    fun texts(): List<String> = windows().flatMap { texts(it) }

    /** Drops the app's static instances again, so that a test started without AppRun also finds a fresh process. */
    fun stop() = dropStatics()

    /** A process starts without the instances the last test's app kept in static fields. */
    private fun dropStatics() {
        // Reflection nulls the INSTANCE fields. Without this, a database or Retrofit client from
        // the last test would survive into the next Robolectric run.
        for (holder in listOf(VSchoolDatabase::class.java, SchoolRetrofitInstance::class.java)) {
            holder.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        }
        // Nor Material's snackbar queue, where a message the last test left showing would hold back this test's.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
    }

    /** The root views of the windows on screen, from the framework's window list. */
    private fun windows(): List<View> {
        // WindowManagerGlobal is hidden API, so it is reached by reflection. Its root names cover
        // the activity window plus dialog windows.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<*>
        // Each name is resolved to its root view, which texts(view) then walks.
        return names.map { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View }
    }

    /**
     * Hidden views and their whole subtree are skipped, and empty texts are dropped, so a blank
     * TextView adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text?.toString() ?: "").filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Runs the main looper, a step at a time, while other threads work, until the condition holds. */
fun idleUntil(what: String, screen: () -> List<String> = { emptyList() }, condition: () -> Boolean) {
    // The deadline is sixty seconds of wall-clock time, not looper time.
    val deadline = System.currentTimeMillis() + 60000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what; the screen shows ${screen()}" }
        // Advances Robolectric's clock by 100 ms and runs the main-looper tasks due in that span.
        // It then sleeps 20 ms of real time so IO threads and the server can make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
