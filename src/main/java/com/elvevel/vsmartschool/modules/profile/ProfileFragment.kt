/*
 * Runs the profile screen: it wires menu rows to navigation, to a role-specific guide, to a
 * feedback dialog and to logout, then observes the profile data to fill in the name and photo. The
 * three view models are obtained in onCreateView, and initUi runs from onViewCreated, so they are
 * always set before initUi reads them. The profile load is requested with onProfile after the
 * observer is attached, and the notification count is fetched while an activity is attached. A
 * successful logout moves the main navigation host to the login screen.
 */
package com.elvevel.vsmartschool.modules.profile

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elvevel.vschoolcore.module.home.HomeViewModel
import com.elvevel.vschoolcore.module.login.LogoutCallback
import com.elvevel.vschoolcore.module.login.model.User
import com.elvevel.vschoolcore.module.notif.NotificationViewModel
import com.elvevel.vschoolcore.module.profile.ProfileViewModel
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory

import javax.inject.Inject

class ProfileFragment : Fragment(), Injectable {

    /**
     * Must be set before onCreateView runs, because all three view models are created through this
     * factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    lateinit var profileViewModel : ProfileViewModel
    lateinit var homeViewModel : HomeViewModel
    lateinit var notifViewModel : NotificationViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Each view model is scoped to this fragment through ViewModelProviders.of(this, ...), so
        // it survives configuration changes but is not shared with the activity or sibling
        // fragments.
        profileViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel::class.java)
        homeViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel::class.java)
        notifViewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificationViewModel::class.java)

        // Passing false leaves attaching the view to the fragment manager, which adds the returned
        // view to container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
    }

    private fun initUi() {
        // The click checks isAdded and activity before navigating, so a click that arrives after
        // the fragment is detached does nothing. The controller is looked up from the activity's
        // subHostFragment container rather than from this view.
        view?.findViewById<LinearLayout>(R.id.layoutProfile)?.setOnClickListener {
            if(isAdded) {
                activity?.let {
                    Navigation.findNavController(it, R.id.subHostFragment)
                        .navigate(R.id.action_nav_to_edit_profile)
                }
            }
        }

        view?.findViewById<LinearLayout>(R.id.layoutTestGuruGuide)?.setOnClickListener {
            if(isAdded) {
                activity?.let {
                    Navigation.findNavController(it, R.id.subHostFragment)
                        .navigate(R.id.action_profile_to_testGuru)
                }
            }
        }

        view?.findViewById<LinearLayout>(R.id.layoutSchoolBulletin)?.setOnClickListener {
            if(isAdded) {
                activity?.let {
                    Navigation.findNavController(it, R.id.subHostFragment)
                        .navigate(R.id.action_profile_to_bulletin)
                }
            }
        }

        // The three guide rows share one action and differ only in the role string. For example,
        // tapping layoutTeacherGuide navigates with role "teacher".
        view?.findViewById<LinearLayout>(R.id.layoutStudentGuide)?.setOnClickListener {
            setUserRole("student")
        }
        view?.findViewById<LinearLayout>(R.id.layoutTeacherGuide)?.setOnClickListener {
            setUserRole("teacher")
        }
        view?.findViewById<LinearLayout>(R.id.layoutParentGuide)?.setOnClickListener {
            setUserRole("parent")
        }
        view?.findViewById<LinearLayout>(R.id.layoutFeedback)?.setOnClickListener {
            showFeedbackDialog()
        }

        // Observing with viewLifecycleOwner ties the subscription to the view's lifecycle, so
        // updates stop when the view is destroyed. A null user leaves the screen unchanged.
        profileViewModel.getProfileData().observe(viewLifecycleOwner, Observer<User?> { user ->
            user?.let {

                // A missing name part becomes an empty string. For example, firstName "A" with a
                // null lastName shows "A " with a trailing space.
                view?.findViewById<TextView>(R.id.tvName)!!.text = "${user.firstName ?: ""} ${user.lastName ?: ""}"
                // Center-crops the image and rounds its corners with a radius of 100 pixels. The
                // same options are applied to the placeholder, so both images have the same shape.
                val options: RequestOptions = RequestOptions().transforms(CenterCrop(), RoundedCorners(100))
                // Both a null and an empty profileUrl fall through to the bundled placeholder
                // drawable.
                if(user.profileUrl != null && user.profileUrl != "") {
                    if(isAdded) {
                        Glide.with(requireContext()).load(user.profileUrl).apply(options).into(view?.findViewById<ImageView>(R.id.ivPhoto)!!)
                    }
                } else {
                    if(isAdded && context != null) {
                        Glide.with(requireContext()).load(R.drawable.img_placeholder).apply(options).into(view?.findViewById<ImageView>(R.id.ivPhoto)!!)
                    }
                }
            }
        })

        // Requests the profile load; the result reaches the screen through the observer registered
        // above.
        profileViewModel.onProfile()

        // The notification count is requested only while the fragment is attached to an activity.
        if(activity != null) {
            notifViewModel.fetchNotifCountData()
        }

        view?.findViewById<LinearLayout>(R.id.layoutLogout)?.setOnClickListener {
            // Prevent repeated logout requests while one is in progress
            view?.findViewById<LinearLayout>(R.id.layoutLogout)?.isEnabled = false
            logout()
        }

    }

    private fun isBookDownloadServiceRunning(): Boolean {
        if (activity != null) {
            val manager = (activity as FragmentActivity).getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if ("com.elvevel.vschoolcore.util.DownloadBookService" == service.service.className) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Hands the view model an anonymous LogoutCallback that overrides only the success path.
     */
    private fun logout() {
        profileViewModel.logout(object : LogoutCallback {
            override fun onLogoutSuccess() {
                // Navigates on mainHostFragment rather than subHostFragment. Popping up to
                // main_nav_graph inclusively clears the back stack, so Back cannot return to
                // signed-in screens, and launchSingleTop prevents a second login screen from
                // stacking.
                if(isAdded) {
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.mainHostFragment
                    ).navigate(R.id.loginFragment, null, NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.main_nav_graph, true).build())
                }
            }

        })
    }

    /**
     * The typed directions object carries role as the "role" argument of action_nav_to_guide. The
     * controller is resolved from this fragment's view, and the safe call skips navigation when
     * the view is gone.
     */
    private fun setUserRole(role: String) {
        val action = ProfileFragmentDirections.actionNavToGuide(role)
        view?.findNavController()?.navigate(action)
    }

    /**
     * ACTION_SENDTO with a mailto URI limits handlers to email apps. The chooser lets the user
     * pick an app each time, with the subject and body prefilled.
     */
    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "helpdesk@support.example", null))
        intent.putExtra(Intent.EXTRA_SUBJECT, "VSMART SCHOOL MOBILE SUPPORT CONCERN")
        intent.putExtra(Intent.EXTRA_TEXT, "Hi, I would like to raise a concern about")
        startActivity(Intent.createChooser(intent, "Send email..."))
    }

    private fun sendFeedback() {
        // Opens the report page in whichever app handles ACTION_VIEW for that web URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example/report")))
    }

    /**
     * The positive button opens the report page and the negative button starts an email. No other
     * button is set, so dismissing the dialog does nothing. Nothing is shown when the fragment has
     * no context.
     */
    private fun showFeedbackDialog() {
        context?.let { context ->
            val alertDialog = AlertDialog.Builder(context).create()
            alertDialog?.setTitle("")
            alertDialog?.setMessage("If you are experiencing a problem and need further assistance, send us an email or report an issue.")
            alertDialog?.setButton(AlertDialog.BUTTON_POSITIVE, "Report an Issue") { dialog, which -> sendFeedback() }
            alertDialog?.setButton(AlertDialog.BUTTON_NEGATIVE, "Send an Email") { dialog, which -> sendEmail() }
            alertDialog?.show()
        }
    }

    private fun showLogoutDownloadConfirmation() {
        context?.let {
            val alertDialog = AlertDialog.Builder(it).create()
            alertDialog.setTitle("")
            alertDialog?.setMessage("You still have impending downloads. Logging out will stop your progress. Do you wish to continue?")
            alertDialog?.setButton(AlertDialog.BUTTON_POSITIVE, "Yes"){ dialog, which -> logout() }
            alertDialog?.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel"){ dialog, which -> }
            alertDialog?.show()
        }
    }
}
