/*
 * Lists the webinars of one lesson and lets the user join one, copy its link, or see why it cannot
 * be joined yet. onViewCreated reads the scan flag, builds the adapter and its listener, then
 * starts the fetch and observes the view model's list and profile data. Joining shows a loading
 * dialog and calls joinWebinar on the view model. On success the dialog is hidden and a conference
 * intent is built from the returned URL, the item's uuid and the profile image URL that the
 * profile observer stored earlier.
 */
package com.elvevel.vsmartschool.modules.lessonwebinar

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elvevel.vschoolcore.module.webinar.JoinWebinarCallback
import com.elvevel.vschoolcore.module.webinar.WebinarViewModel
import com.elvevel.vschoolcore.module.webinar.model.WebinarListItem
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.WebinarActivity
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.LoadingDialog
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetUserInfo

import timber.log.Timber

/**
 * Needs viewModelFactory and appPreference injected before onCreateView runs, because both are
 * used there and in initUi.
 */
class WebinarListFragment : Fragment(), Injectable {


    companion object {
        /**
         * Bundle key for the lesson uuid; it is read separately in initUi and initData, and a
         * missing value reaches the view model as null.
         */
        const val ARG_LESSON_UID = "ARG_LESSON_UID"
        /**
         * Bundle key for the flag that is passed to the adapter as forScanOnly.
         */
        const val ARG_SCAN_FLAG = "ARG_SCAN_FLAG"
    }


    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var webinarViewModel: WebinarViewModel


    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var loadingDialog: LoadingDialog

    var adapter: WebinarListAdapter? = null
    var profileImageUrl: String? = null

    /**
     * Stays true only when the fragment has no arguments at all; if a bundle exists without this
     * key, getBoolean returns false.
     */
    var forScanOnly: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The field is reassigned from a provider scoped to this fragment, so the listener, swipe
        // handler and observers all share this one instance.
        webinarViewModel = ViewModelProviders.of(this, viewModelFactory).get(WebinarViewModel::class.java)
        return inflater.inflate(R.layout.fragment_webinarlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        forScanOnly = arguments?.getBoolean(ARG_SCAN_FLAG) ?: true
        initUi()
        initData()
    }


    private fun showJoiningDialog() {
        // Each join builds a new dialog and overwrites the field, so hideJoiningDialog can only
        // dismiss the most recent one.
        loadingDialog = LoadingDialog("Joining... Please wait...")
        if (isAdded && fragmentManager != null) loadingDialog.show(requireFragmentManager(), "JoiningDialog")
    }

    fun hideJoiningDialog() {
        // Touches the lateinit field, so it must only run after showJoiningDialog; the join
        // callbacks are its only callers here.
        if (isAdded && loadingDialog.isAdded && fragmentManager != null) loadingDialog.dismiss()
    }

    private fun initUi() {
        val args = arguments
        // Captured by the listener and refresh closures, so each later join or refresh uses the
        // uuid that was present when the UI was built.
        val lessonUuid = args?.getString(ARG_LESSON_UID)

        val schoolSettingRole = appPreference.getSchoolSettingRole()

        // If the fragment is not attached, adapter stays null and the observer's submitList call
        // does nothing.
        if (isAdded && context != null) {
            adapter =
                    WebinarListAdapter(
                            object : WebinarListAdapterListener {
                                override fun onOpen(webinarItem: WebinarListItem) {
                                    Timber.d("open webinar ${webinarItem.name}")

                                    if (isAdded) {
                                        showJoiningDialog()
                                        Timber.d("joining ${webinarItem.name}")
                                        // On success the room comes from the clicked item's uuid,
                                        // not from the callback's webinarUuid argument; the
                                        // returned URL is only passed along as an extra.
                                        webinarViewModel.joinWebinar(lessonUuid, webinarItem.uuid, object : JoinWebinarCallback {
                                            override fun onSuccess(lessonUuid: String, webinarUuid: String, webinarUrl: String) {
                                                Timber.d("successful $webinarUrl")
                                                hideJoiningDialog()
                                                openJitsiActivity(webinarUrl, webinarItem.uuid)
                                            }

                                            // A failure only closes the dialog; the error text is
                                            // logged nowhere and the user sees no message.
                                            override fun onFailed(e: String) {
                                                Timber.d("unsuccessful joining")
                                                hideJoiningDialog()
                                            }
                                        })
                                    }
                                }

                                override fun onNotYetLaunched() {
                                    if (isAdded) {
                                        showUnableToJoin("This webinar has not been launched by your Teacher. Contact your Teacher for updates.\n\nMake sure you set your device time to UTC +8 to avoid any inconvenience.")
                                    }
                                }

                                override fun onNotYetStarted(start: Date) {
                                    if (isAdded) {
                                        // The pattern prints the full month name, the day, the
                                        // year, and a 12-hour time with AM/PM, in the device's
                                        // default time zone and locale.
                                        showUnableToJoin("This webinar is not yet available. This will be made available on ${SimpleDateFormat("MMMM d, yyyy hh:mm a").format(start)}.\n\nMake sure you set your device time to UTC +8 to avoid any inconvenience.")
                                    }
                                }

                                override fun onLapsed() {
                                    if (isAdded) {
                                        showUnableToJoin("This webinar has ended. Contact your Teacher for more information..\n\nMake sure you set your device time to UTC +8 to avoid any inconvenience.")
                                    }
                                }

                                override fun onCopyLink(link: String) {
                                    val context = context
                                    if (isAdded && context != null) {
                                        val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        // Stores the link as plain text under a fixed label,
                                        // replacing whatever the clipboard held.
                                        val clip = ClipData.newPlainText("VSmartSchool Webinar Link", link)
                                        clipboard.setPrimaryClip(clip)
                                        Toast.makeText(context, "Link copied to clipboard!", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            },
                            schoolSettingRole,
                            forScanOnly
                    )
            requireView().findViewById<RecyclerView>(R.id.rvWebinar).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.rvWebinar).adapter = adapter
        }

        view?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            if (isAdded) {
                val activity = activity
                // Goes back on the host navigation graph and does nothing when the fragment has no
                // activity.
                if (activity != null) Navigation.findNavController(activity, R.id.mainHostFragment).popBackStack()
            }
        }

        view?.findViewById<SwipeRefreshLayout>(R.id.swipeWebinar)?.setOnRefreshListener {
            if (isAdded) {
                // Turns off the swipe spinner at once and shows the progress bar instead; the list
                // observer hides that bar when the next list arrives.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeWebinar).isRefreshing = false
                val progressBar = view?.findViewById<ProgressBar>(R.id.progressLoading)
                progressBar?.show()
                webinarViewModel.fetchWebinarList(lessonUuid)
            }
        }
    }

    private fun showUnableToJoin(msg: String) {
        val context = context
        if (context != null) {
            // The single positive button has an empty handler, so pressing it only closes the
            // dialog.
            val alertDialog: AlertDialog = AlertDialog.Builder(context).create()
            alertDialog.setTitle("Unable to join")
            alertDialog.setMessage(msg)
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok") { _, _ -> }
            alertDialog.show()
        }
    }

    private fun initData() {
        val args = arguments
        val lessonUuid = args?.getString(ARG_LESSON_UID)


        // Starts the fetch before the observers are attached; LiveData hands its current value to
        // an observer when it becomes active, so a fast result is still shown.
        webinarViewModel.fetchWebinarList(lessonUuid)




        if (viewLifecycleOwner != null) {
            // Bound to the view lifecycle, so the observer is removed when the view is destroyed
            // and does not touch a dead view.
            webinarViewModel.webinarListData().observe(viewLifecycleOwner, androidx.lifecycle.Observer { webinarListdata ->
                Timber.d("Webinar List Items: ${webinarListdata.size}")
                val progressBar = view?.findViewById<ProgressBar>(R.id.progressLoading)
                progressBar?.hide()
                // Any list, including an empty one, replaces the adapter's contents; the
                // placeholder text below is then shown only when nothing is listed.
                adapter?.submitList(webinarListdata)

                if (webinarListdata == null || webinarListdata.isEmpty()) {
                    requireView().findViewById<View>(R.id.tvNoAvailableText).show()
                } else {
                    requireView().findViewById<View>(R.id.tvNoAvailableText).hide()
                }
            })

            webinarViewModel.getProfileData().observe(this.viewLifecycleOwner, androidx.lifecycle.Observer {
                Timber.d("Profile Image ${it?.profileUrl}")
                // Updated on every profile emission; a join that happens before the first emission
                // sends a null avatar and a null profile extra.
                profileImageUrl = it?.profileUrl
            })

        }
    }

    //open in browser
    private fun openBrowser(webinarUrl: String) {
        Timber.d("Webinar URL: $webinarUrl")
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webinarUrl)))
    }

    //open in jitsi
    fun openJitsiActivity(webinarUrl: String, webinarUuid: String?) {
        Timber.d("Webinar URL: $webinarUuid")
        Timber.d("Profile URL: $profileImageUrl")
        val userName = appPreference.firstname + " " + appPreference.lastname
        var serverURL: URL? = null
        try {
            // Fixed conference server; if it fails to parse, serverURL stays null and is passed to
            // the builder as is.
            serverURL = URL("https://webinar.school.example/")
        } catch (ex: MalformedURLException) {
            ex.printStackTrace()
        }

        var avatarURL: URL? = null
        try {
            // A missing or malformed profile URL throws here and is caught, leaving the avatar
            // null.
            avatarURL = URL(profileImageUrl)
        } catch (ex: MalformedURLException) {
            ex.printStackTrace()
        }

        val user = JitsiMeetUserInfo()
        user.displayName = userName
        user.avatar = avatarURL

        // Builds the room from the webinar uuid and joins with microphone and camera muted, call
        // integration disabled, and a display name required.
        val options = JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                .setRoom(webinarUuid)
                .setFeatureFlag("call-integration.enabled", false)
                .setAudioMuted(true)
                .setVideoMuted(true)
                .setConfigOverride("requireDisplayName", true)
                .build()

        // The intent carries both the raw values and the built options under fixed extra keys,
        // with the conference action string set.
        Intent(context, WebinarActivity::class.java).apply {
            putExtra("ARG_WEBINAR_URL", webinarUrl)
            putExtra("ARG_WEBINAR_UID", webinarUuid)
            putExtra("ARG_WEBINAR_PROFILE", profileImageUrl)
            putExtra("ARG_WEBINAR_NAME", userName)
            action = "org.jitsi.meet.CONFERENCE"
            putExtra("JitsiMeetConferenceOptions", options)
        }.also { intent ->
            activity?.startActivity(intent)
        }
    }


}
