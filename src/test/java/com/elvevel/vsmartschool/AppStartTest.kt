/*
 * Smoke tests of the app's start-up wiring under Robolectric, without AppRun. One test walks from
 * the manifest's App through the splash to the login screen. Another adds a fragment and checks
 * its ViewModelFactory and layout. Two more build every screen that FragmentModule and
 * ActivityModule return and check that injection fills each of its @Inject fields.
 */
package com.elvevel.vsmartschool

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elvevel.vsmartschool.modules.changepassword.ChangePasswordFragment
import android.app.Activity
import androidx.fragment.app.Fragment
import com.elvevel.vsmartschool.di.App
import com.elvevel.vsmartschool.di.module.ActivityModule
import com.elvevel.vsmartschool.di.module.FragmentModule
import java.time.Duration
import javax.inject.Inject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app the way its host does: the application named in the manifest, then the launcher
 * activity; the splash screen shows and hands over to the login screen. Prints the visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsFromTheManifestThroughTheSplashToTheLoginScreen() {
        // Robolectric creates the application class the manifest names, so this check really tests
        // the manifest entry.
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Right after setup() the splash logo is on screen, since the splash delay has not passed
        // yet.
        assertTrue(activity.findViewById<View>(R.id.ivLogo).isShown)
        println("Splash screen shows: " + visibleTexts(activity.window.decorView))

        // The splash delay (500 ms on Dispatchers.IO) reads Robolectric's clock; the navigation
        // then runs on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // btnLogin exists only once navigation has left the splash, so its presence marks the
        // handover.
        idleUntil("the login screen") { activity.findViewById<View>(R.id.btnLogin) != null }
        assertTrue(activity.findViewById<View>(R.id.etUsername).isShown)
        assertTrue(activity.findViewById<View>(R.id.btnLogin).isShown)
        assertEquals("Login", activity.findViewById<TextView>(R.id.btnLogin).text.toString())
        println("Login screen shows: " + visibleTexts(activity.window.decorView))
    }

    @Test
    fun createsAScreenWithItsLayoutThroughTheAppsInjector() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = ChangePasswordFragment()
        // commitNow attaches the fragment synchronously, so injection and the view are ready on
        // the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertTrue(fragment.viewModelFactory is com.elvevel.vsmartschool.di.ViewModelFactory)
        assertEquals("Save", fragment.requireView().findViewById<TextView>(R.id.btnSave).text.toString())
    }

    @Test
    fun theGraphInjectsEveryScreenOfFragmentModule() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Every declared method's return type is taken as a screen class. The size check guards
        // against the reflection finding few or none.
        val screens = FragmentModule::class.java.declaredMethods.map { it.returnType }
        assertTrue(screens.size > 20)
        for (screen in screens) {
            // Uses the constructor with the fewest parameters. Primitives get their default value,
            // read from a fresh one-element array (for example 0 or false); objects get null.
            val constructor = screen.constructors.minByOrNull { it.parameterCount }!!
            val arguments = constructor.parameterTypes.map { if (it.isPrimitive) java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(it, 1), 0) else null }
            val fragment = constructor.newInstance(*arguments.toTypedArray()) as Fragment
            // Injection alone is tested here; the fragment is never attached, so none of its
            // lifecycle runs.
            activity.supportFragmentInjector().inject(fragment)
            assertInjected(screen, fragment)
        }
    }

    @Test
    fun theGraphInjectsEveryScreenOfActivityModule() {
        val app = RuntimeEnvironment.getApplication() as App
        for (screen in ActivityModule::class.java.declaredMethods.map { it.returnType }) {
            // The activity is built but not set up, so onCreate never runs and injection happens
            // only through the explicit call below.
            val activity = Robolectric.buildActivity(screen as Class<Activity>).get()
            app.activityInjector().inject(activity)
            assertInjected(screen, activity)
        }
    }

    private fun assertInjected(screen: Class<*>, instance: Any) {
        // Only fields declared on the class itself are checked. Inherited @Inject fields are not
        // looked at.
        for (field in screen.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }) {
            field.isAccessible = true
            // The field path in the message names exactly which binding came back null.
            assertNotNull("${screen.simpleName}.${field.name}", field.get(instance))
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Falls back to the hint when the text is empty, so an empty input field still prints its
        // placeholder.
        view is TextView -> listOfNotNull((view.text?.toString() ?: "").ifEmpty { view.hint?.toString() }).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
