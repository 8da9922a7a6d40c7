/*
 * Hosts a Jitsi Meet conference inside the app once camera, microphone, calendar and storage
 * permissions are granted. onCreate checks the permissions and then does one of three things:
 * calls setup directly, shows showRationale, or sends a permission request whose answer arrives in
 * onRequestPermissionsResult. That callback either calls setup or shows the rationale again. setup
 * takes the room from the launching intent's data URI or from the ARG_WEBINAR_* extras, builds
 * options with getOptionsForUrlBased or getOptions, and joins in a new JitsiMeetView that becomes
 * the content view. Lifecycle, back, new-intent and activity-result callbacks are forwarded to
 * JitsiMeetActivityDelegate, and the activity finishes when the conference ends.
 */
package com.elvevel.vsmartschool

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.facebook.react.modules.core.PermissionListener
import com.elvevel.vschoolcore.module.home.HomeViewModel
import com.elvevel.vschoolcore.pref.AppPreference

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import java.net.MalformedURLException
import java.net.URL

import javax.inject.Inject

import org.jitsi.meet.sdk.JitsiMeetActivityDelegate
import org.jitsi.meet.sdk.JitsiMeetActivityInterface
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetUserInfo
import org.jitsi.meet.sdk.JitsiMeetView
import org.jitsi.meet.sdk.JitsiMeetViewListener

class WebinarActivity : AppCompatActivity(), JitsiMeetActivityInterface, JitsiMeetViewListener, HasSupportFragmentInjector {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var homeViewModel: HomeViewModel
    @Inject
    lateinit var appPreference: AppPreference

    /**
     * Null until setup creates the view and again after onDestroy; every use goes through ?., so
     * calls made before setup or after teardown do nothing.
     */
    var jitsiMeetView: JitsiMeetView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The four permissions checked here are the same four requested below and in
        // showRationale, so a change to the set has to be made in all three places.
        val cameraState = ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
        )
        val audioState = ContextCompat.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO
        )
        val calendarState = ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_CALENDAR
        )
        val storageState = ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // If all permissions are granted, start the webinar,
        // otherwise ask for them or explain why they are needed
        if (cameraState == PackageManager.PERMISSION_GRANTED
                && audioState == PackageManager.PERMISSION_GRANTED
                && calendarState == PackageManager.PERMISSION_GRANTED
                && storageState == PackageManager.PERMISSION_GRANTED) {
            setup()
        } else {
            // If the user denied a previous permission request, but didn't check "Don't ask again", this
            // dialog provides an explanation for why user should approve, i.e., the permission rationale.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)) {
                // This branch is taken if any one of the four qualifies, even when the others are
                // already granted; the dialog's button then requests all four again.
                showRationale()
            } else {
                // Request permission. It's possible this can be auto answered if device policy
                // sets the permission in a given state or the user denied the permission
                // previously and checked "Never ask again".
                requestPermissions(
                        arrayOf(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_CALENDAR,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        CODE_PERMISSION)
            }
        }
    }

    /**
     * The alert is created first and its title, message and button are set on the dialog itself;
     * pressing Ok sends the same four-permission request as onCreate under CODE_PERMISSION, so its
     * answer also lands in onRequestPermissionsResult.
     */
    private fun showRationale(){
        val builder = AlertDialog.Builder(this)
        val dialog = builder.create()
        dialog.setTitle("App Permissions")
        dialog.setMessage("In order to get access to the Webinar features, you need to allow permissions for this application. Go to Settings > Apps . Select Learning Hub > Permissions. Allow all permissions.")
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok") { _, _ ->
            requestPermissions(
                    arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    CODE_PERMISSION)
        }
        dialog.show()
    }

    /**
     * There are two entry routes: a link whose data URI carries the room, or explicit extras
     * supplied from inside the app.
     */
    private fun setup(){
        val url = intent?.data
        if (url != null) {
            // The room code is the link path without slashes
            var code = url.path
            // Every slash is removed, not just the leading one: a path of /abc/def becomes the
            // room abcdef, and a URI with no path yields an empty room.
            code = if(code != null) code.replace("/","") else ""
            // For links, the display name comes from the stored profile rather than from the link
            // itself.
            val name = "${appPreference.firstname} ${appPreference.lastname}"
            jitsiMeetView = JitsiMeetView(this)
            val options = getOptionsForUrlBased(code, name)
            jitsiMeetView?.join(options)
            setContentView(jitsiMeetView)
            jitsiMeetView?.listener = this
        } else {
            // Any of these extras may be absent; getOptions uses User for a missing name and skips
            // a missing or empty profile, while a null uid is passed to setRoom as it is.
            val webinarUid  = intent.getStringExtra(ARG_WEBINAR_UID)
            val userProfile = intent.getStringExtra(ARG_WEBINAR_PROFILE)
            val userName = intent.getStringExtra(ARG_WEBINAR_NAME)
            jitsiMeetView = JitsiMeetView(this)
            val options = getOptions(webinarUid, userProfile, userName)
            jitsiMeetView?.join(options)
            setContentView(jitsiMeetView)
            jitsiMeetView?.listener = this
        }
    }

    /**
     * Leaves the conference and disposes the view before notifying the delegate, then drops the
     * reference so later ?. calls skip the disposed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        jitsiMeetView?.leave()
        jitsiMeetView?.dispose()
        jitsiMeetView = null
        JitsiMeetActivityDelegate.onHostDestroy(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        JitsiMeetActivityDelegate.onNewIntent(intent)
    }

    /**
     * The delegate is told the host paused only when the activity stops, not in onPause.
     */
    override fun onStop() {
        super.onStop()
        JitsiMeetActivityDelegate.onHostPause(this)
    }


    override fun onResume() {
        super.onResume()
        JitsiMeetActivityDelegate.onHostResume(this)
    }

    override fun onConferenceJoined(data: MutableMap<String, Any>?) { }
    override fun onConferenceWillJoin(data: MutableMap<String, Any>?) {}
    /**
     * Closes the activity when the SDK reports the conference has ended; an exception from finish
     * is printed and swallowed.
     */
    override fun onConferenceTerminated(data: MutableMap<String, Any>?) {
        try {
            finish()
        } catch (e : Exception ){
            e.printStackTrace()
        }
    }

    override fun requestPermissions(
            permissions: Array<out String>?,
            requestCode: Int,
            listener: PermissionListener?
    ) { }

    /**
     * Results are forwarded to the Jitsi delegate, and any exception it throws is printed rather
     * than propagated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            JitsiMeetActivityDelegate.onActivityResult(this, requestCode, resultCode, data)
        } catch (e : Exception ){
            e.printStackTrace()
        }
    }

    /**
     * super.onBackPressed runs first, so the activity's default back handling happens before the
     * delegate sees the press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        JitsiMeetActivityDelegate.onBackPressed()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // CODE_PERMISSION separates this activity's own request from requests made by the
        // conference, which go to the delegate.
        if(requestCode == CODE_PERMISSION){
            when {
                // Only the first result is read; in the arrays this class sends, that is
                // RECORD_AUDIO, so setup runs once audio is granted whatever happened to the other
                // three. An empty array, as delivered when the request is interrupted, counts as a
                // denial and shows the rationale again.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    setup()
                }
                else -> {
                    showRationale()
                }
            }
        } else {
            JitsiMeetActivityDelegate.onRequestPermissionsResult(
                    requestCode, permissions, grantResults
            )
        }

    }

    /**
     * Builds options for an in-app launch: the room is the given uid on the fixed server, and the
     * user starts with microphone and camera muted, call integration off and a display name
     * required.
     */
    private fun getOptions(
            webinarUid : String?,
            profile : String?,
            name : String?,
    ): JitsiMeetConferenceOptions {

        val serverUrl: URL
        serverUrl = try {
            // The address is a constant, so the catch only turns a bad literal into a
            // RuntimeException that stops setup.
            URL("https://webinar.example/")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            throw RuntimeException("Invalid server URL!")
        }

        val jitsiMeetUserInfo = JitsiMeetUserInfo().apply {
            displayName = name ?: "User"
            // An avatar is set only for a non-empty profile that parses as a URL; a malformed one
            // is printed and the user joins without an avatar.
            if(!profile.isNullOrEmpty()){
                try {
                    avatar = URL(profile)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }

            }
        }

        val options = JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverUrl)
                .setRoom(webinarUid)
                .setUserInfo(jitsiMeetUserInfo)
                .setFeatureFlag("call-integration.enabled", false)
                .setAudioMuted(true)
                .setVideoMuted(true)
                .setConfigOverride("requireDisplayName", true)
                .build()
        return options
    }

    /**
     * Uses the same server and conference settings as getOptions, but the name is always supplied
     * and no avatar is set.
     */
    fun getOptionsForUrlBased(
            webinarUid : String?,
            name : String,
    ): JitsiMeetConferenceOptions {

        val serverUrl: URL
        serverUrl = try {
            URL("https://webinar.example/")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            throw RuntimeException("Invalid server URL!")
        }

        val jitsiMeetUserInfo = JitsiMeetUserInfo().apply {
            displayName = name
        }

        val options = JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverUrl)
                .setRoom(webinarUid)
                .setUserInfo(jitsiMeetUserInfo)
                .setFeatureFlag("call-integration.enabled", false)
                .setAudioMuted(true)
                .setVideoMuted(true)
                .setConfigOverride("requireDisplayName", true)
                .build()
        return options
    }

    /**
     * Hands Dagger's injected dispatcher to fragments hosted by this activity.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    companion object {
        const val ARG_WEBINAR_UID = "ARG_WEBINAR_UID"
        const val ARG_WEBINAR_PROFILE = "ARG_WEBINAR_PROFILE"
        const val ARG_WEBINAR_NAME = "ARG_WEBINAR_NAME"
        const val ARG_WEBINAR_URL = "ARG_WEBINAR_URL"
        /**
         * Checked in onRequestPermissionsResult to tell this activity's permission request apart
         * from others.
         */
        const val CODE_PERMISSION = 120

    }
}
