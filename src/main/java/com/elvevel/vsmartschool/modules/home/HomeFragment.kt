package com.elvevel.vsmartschool.modules.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.Navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.home.HomeViewModel
import com.elvevel.vschoolcore.module.login.LogoutCallback
import com.elvevel.vschoolcore.module.notif.NotificationViewModel
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.modules.login.ReloginDialog
import com.elvevel.vsmartschool.modules.login.ReloginDialogListener
import com.elvevel.vsmartschool.util.ConnectionReceiver
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

class HomeFragment : Fragment(), Injectable, ConnectionReceiver.ConnectivityReceiverListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var connectionUtility: ConnectionUtility

    @Inject
    lateinit var appPreference: AppPreference

    lateinit var viewModel: HomeViewModel
    lateinit var notifViewModel: NotificationViewModel

    /**
     * Tab index, with 0 as lessons, 1 as book, 2 as browse and 3 as menu. It is saved under
     * "SELECTED" and restored in onViewCreated.
     */
    private var selectedItem = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Both view models are scoped to this fragment, so they outlive view recreation but aren't
        // shared with sibling fragments.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel::class.java)
        notifViewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificationViewModel::class.java)
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    private fun callReloginDialog() {
        val ft = childFragmentManager.beginTransaction()
        // Any earlier relogin dialog under the same tag is removed first, so only one is shown.
        val prev = childFragmentManager.findFragmentByTag("DIALOG_RELOGIN")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        ReloginDialog(object : ReloginDialogListener {
            override fun onSuccess() {

            }

            // A failed relogin logs out and returns to the login screen.
            override fun onFailed() {
                if (isAdded) {
                    viewModel.logout(object : LogoutCallback{
                        override fun onLogoutSuccess() {
                            // The logout callback can arrive after this fragment has left its
                            // activity, and then navigation is skipped.
                            if (isAdded) {
                                findNavController(requireActivity(), R.id.mainHostFragment)
                                    .navigate(
                                        R.id.loginFragment,
                                        null,
                                        NavOptions.Builder().setLaunchSingleTop(true)
                                            .setPopUpTo(R.id.main_nav_graph, true)
                                            .build()
                                    )
                            }
                        }
                    })
                }
            }
        }).show(ft, "DIALOG_RELOGIN")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved tab must be restored before setupBottomNavigation so that updateSelectedButton
        // highlights it.
        if (savedInstanceState != null) {
            selectedItem = savedInstanceState.getInt("SELECTED")
        }
        // The book button is visible only outside summer mode.
        checkBookSupport()
        setupBottomNavigation()
        viewModel.retrieveSession()
        viewModel.fetchSettingQueries()
        initNotifs()
    }

    private fun initNotifs() {
        view?.findViewById<ConstraintLayout>(R.id.layoutNotifs)?.setOnClickListener {
            activity?.run {
                // The notifications entry hides itself while the list it opens is on screen.
                view?.findViewById<ConstraintLayout>(R.id.layoutNotifs)?.hide()
                findNavController(this, R.id.subHostFragment).navigate(R.id.notificationListFragment)
            }
        }

        // The observer follows the view's lifecycle, so it is dropped when the view is destroyed
        // and added again with the next one.
        viewLifecycleOwner.let {
            notifViewModel.getUnreadNotifCountData().observe(it, Observer { count ->
                if (count != null) {
                    view?.findViewById<ImageView>(R.id.ivRedCircle)?.show()
                    view?.findViewById<TextView>(R.id.tvUnreadNotifCount)?.text = count.toString()
                    view?.findViewById<TextView>(R.id.tvUnreadNotifCount)?.show()
                } else {
                    view?.findViewById<ImageView>(R.id.ivRedCircle)?.hide()
                    view?.findViewById<TextView>(R.id.tvUnreadNotifCount)?.hide()
                }
            })
        }

        notifViewModel.fetchNotifCountData()
    }

    private fun checkBookSupport() {
        if (!appPreference.isSummer()) {
            view?.findViewById<LinearLayout>(R.id.layoutMyBookButton)?.show()
        }
        checkLoginDate()
    }

    private fun checkLoginDate() {
        viewModel.getLoginDateLiveData().observe(viewLifecycleOwner, Observer { data ->
            if (data != null && data.isNotEmpty()) {
                // The pattern has no zone, so the stored login time is read in the device's
                // default time zone.
                val format1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                val dt1 = format1.parse(data)
                if (dt1 != null) {
                    val curDate = Calendar.getInstance().time
                    val tokenDate = Calendar.getInstance()
                    tokenDate.time = dt1
                    // The token is treated as expired 20 hours after login
                    tokenDate.add(Calendar.HOUR_OF_DAY, 20)

                    // The expiry moment itself already counts as expired. For example, a login at
                    // 08:00:00.000 expires at 04:00:00.000 the next day.
                    if (curDate >= tokenDate.time) {
                        Timber.d("Token is already expired")
                        // When online, the user is asked to log in again. When offline, only a
                        // notice is shown because a relogin can't reach the server.
                        if (connectionUtility.isConnected()) {
                            // The dialog is shown through childFragmentManager, which needs the
                            // fragment to be attached.
                            if (isAdded) {
                                callReloginDialog()
                            }
                        } else {
                            if (isAdded) {
                                view?.let { view ->
                                    Snackbar.make(
                                        view,
                                        "Your token is expired. You will experience some server errors. Please relogin",
                                        Snackbar.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                    } else {
                        Timber.d("Token is not yet expired!")
                    }
                }
            } else {
                // A null or empty login date is handled exactly like an expired token.
                if (connectionUtility.isConnected()) {
                    if (isAdded) {
                        callReloginDialog()
                    }
                } else {
                    if (isAdded) {
                        view?.let { view ->
                            Snackbar.make(
                                view,
                                "Your token is expired. You will experience some server errors. Please relogin",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("SELECTED", selectedItem)
    }

    private fun setupBottomNavigation() {
        updateSelectedButton()
        // Each tab button is disabled while its screen is being set up and enabled again
        // afterwards.
        view?.findViewById<LinearLayout>(R.id.layoutLessonsButton)?.setOnClickListener {
            view?.findViewById<LinearLayout>(R.id.layoutLessonsButton)?.isEnabled = false
            selectedItem = 0
            setupMyLessonsUi()
            view?.findViewById<LinearLayout>(R.id.layoutLessonsButton)?.isEnabled = true
        }

        view?.findViewById<LinearLayout>(R.id.layoutMyBookButton)?.setOnClickListener {
            view?.findViewById<LinearLayout>(R.id.layoutMyBookButton)?.isEnabled = false
            selectedItem = 1
            setupMyBookUi()
            view?.findViewById<LinearLayout>(R.id.layoutMyBookButton)?.isEnabled = true
        }

        view?.findViewById<LinearLayout>(R.id.layoutBrowseButton)?.setOnClickListener {
            view?.findViewById<LinearLayout>(R.id.layoutBrowseButton)?.isEnabled = false
            selectedItem = 2
            setupBrowserUi()
            view?.findViewById<LinearLayout>(R.id.layoutBrowseButton)?.isEnabled = true
        }

        view?.findViewById<LinearLayout>(R.id.layoutMenuButton)?.setOnClickListener {
            view?.findViewById<LinearLayout>(R.id.layoutMenuButton)?.isEnabled = true
            selectedItem = 3
            setupMenuUi()
            view?.findViewById<LinearLayout>(R.id.layoutMenuButton)?.isEnabled = true
        }


    }

    /**
     * This only recolours the tab buttons. It doesn't navigate, so the sub host keeps whatever
     * screen it already shows.
     */
    private fun updateSelectedButton() {
        resetButtonUis()
        when (selectedItem) {
            0 -> {
                view?.findViewById<ImageView>(R.id.ivMyLessons)
                    ?.setImageResource(R.drawable.ic_lessons_active)
                view?.findViewById<TextView>(R.id.tvMyLessonsLabel)
                    ?.setTextColor(resources.getColor(R.color.text_selected))
            }
            1 -> {
                view?.findViewById<ImageView>(R.id.ivMyBookLessons)
                    ?.setImageResource(R.drawable.ic_mybook_active)
                view?.findViewById<TextView>(R.id.tvMyBookLabel)!!
                    .setTextColor(resources.getColor(R.color.text_selected))
            }
            2 -> {
                view?.findViewById<ImageView>(R.id.ivBrowseLessons)
                    ?.setImageResource(R.drawable.ic_browse_active)
                view?.findViewById<TextView>(R.id.tvBrowseLessonsLabel)
                    ?.setTextColor(resources.getColor(R.color.text_selected))
            }

            3 -> {
                view?.findViewById<ImageView>(R.id.ivMenu)
                    ?.setImageResource(R.drawable.ic_menu_active)
                view?.findViewById<TextView>(R.id.tvMenuLabel)
                    ?.setTextColor(resources.getColor(R.color.text_selected))
            }
        }
    }

    /**
     * Each tab setup resets all buttons, highlights its own, then replaces the sub host's
     * contents.
     */
    private fun setupMyLessonsUi() {
        resetButtonUis()
        view?.findViewById<ImageView>(R.id.ivMyLessons)
            ?.setImageResource(R.drawable.ic_lessons_active)
        view?.findViewById<TextView>(R.id.tvMyLessonsLabel)
            ?.setTextColor(resources.getColor(R.color.text_selected))
        view?.findViewById<ConstraintLayout>(R.id.layoutNotifs)?.show()
        if (isAdded) {
            activity?.let {
                findNavController(it, R.id.subHostFragment)
                    .navigate(
                        R.id.myEnrolledLessonFragment,
                        null,
                        NavOptions.Builder().setLaunchSingleTop(true)
                            .setPopUpTo(R.id.sub_nav_graph, true)
                            .build()
                    )
            }
        }
    }

    private fun setupMyBookUi() {
        resetButtonUis()
        view?.findViewById<ImageView>(R.id.ivMyBookLessons)
            ?.setImageResource(R.drawable.ic_mybook_active)
        view?.findViewById<TextView>(R.id.tvMyBookLabel)
            ?.setTextColor(resources.getColor(R.color.text_selected))
        view?.findViewById<ConstraintLayout>(R.id.layoutNotifs)?.show()
        if (isAdded) {
            findNavController(requireActivity(), R.id.subHostFragment)
                .navigate(
                    R.id.shelfFragment2,
                    null,
                    NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.sub_nav_graph, true)
                        .build()
                )
        }
    }


    private fun setupBrowserUi() {
        resetButtonUis()
        view?.findViewById<ImageView>(R.id.ivBrowseLessons)
            ?.setImageResource(R.drawable.ic_browse_active)
        view?.findViewById<TextView>(R.id.tvBrowseLessonsLabel)
            ?.setTextColor(resources.getColor(R.color.text_selected))
        view?.findViewById<ConstraintLayout>(R.id.layoutNotifs)?.show()
        if (isAdded) {
            activity?.let {
                findNavController(it, R.id.subHostFragment)
                    .navigate(
                        R.id.browseGradeLevelFragment,
                        null,
                        NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.sub_nav_graph, true)
                            .build()
                    )
            }
        }
    }

    private fun setupMenuUi() {
        resetButtonUis()
        view?.findViewById<ImageView>(R.id.ivMenu)
            ?.setImageResource(R.drawable.ic_menu_active)
        view?.findViewById<TextView>(R.id.tvMenuLabel)
            ?.setTextColor(resources.getColor(R.color.text_selected))
        // This must run after resetButtonUis, which always shows the notifications entry. The menu
        // tab is the only one that hides it.
        view?.findViewById<ConstraintLayout>(R.id.layoutNotifs)?.hide()
        if (isAdded) {
            activity?.let {
                findNavController(it, R.id.subHostFragment)
                    .navigate(
                        R.id.profileFragment,
                        null,
                        NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.sub_nav_graph, true)
                            .build()
                    )
            }
        }
    }

    /**
     * This sets every tab icon and label to its inactive look, hides the filter button and shows
     * the notifications entry.
     */
    private fun resetButtonUis() {
        view?.findViewById<ImageView>(R.id.ivMyLessons)
            ?.setImageResource(R.drawable.ic_lessons_inactive)
        view?.findViewById<ImageView>(R.id.ivMyBookLessons)
            ?.setImageResource(R.drawable.ic_mybook_inactive)
        view?.findViewById<ImageView>(R.id.ivBrowseLessons)
            ?.setImageResource(R.drawable.ic_browse_inactive)
        view?.findViewById<ImageView>(R.id.ivMenu)
            ?.setImageResource(R.drawable.ic_menu_inactive)

        view?.findViewById<TextView>(R.id.tvMyLessonsLabel)
            ?.setTextColor(resources.getColor(R.color.text_light))
        view?.findViewById<TextView>(R.id.tvMyBookLabel)
            ?.setTextColor(resources.getColor(R.color.text_light))
        view?.findViewById<TextView>(R.id.tvBrowseLessonsLabel)
            ?.setTextColor(resources.getColor(R.color.text_light))
        view?.findViewById<TextView>(R.id.tvMenuLabel)
            ?.setTextColor(resources.getColor(R.color.text_light))

        // The filter button is hidden on every tab change.
        view?.findViewById<ConstraintLayout>(R.id.layoutFilterButton)?.hide()
        view?.findViewById<ConstraintLayout>(R.id.layoutNotifs)?.show()

    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }
}
