/*
 * Displays a paged notification list and routes taps to an in-app screen or the browser. The view
 * model loads data and reports progress through the NotifListCallback methods, while its LiveData
 * delivers the current list, which is submitted to the adapter. Two flags, isLoading and
 * isLimitReached, gate the adapter's bottom-reached signal so one page request runs at a time and
 * none after the limit. The first fetch and pull-to-refresh pass true to fetchNotificationList,
 * paging passes false, and onStop clears the view model's data.
 */
package com.elvevel.vsmartschool.modules.notif

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elvevel.vschoolcore.module.notif.NotifListCallback
import com.elvevel.vschoolcore.module.notif.NotificationViewModel
import com.elvevel.vschoolcore.module.notif.model.Notification
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import javax.inject.Inject

import timber.log.Timber

class NotificationListFragment : Fragment(), Injectable, NotifListCallback, NotificationAdapterListener {
    /**
     * Assigned in onCreateView, which needs viewModelFactory injected already; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var viewModel: NotificationViewModel
    /**
     * Found in the host activity rather than this fragment's view; the back button shows it again
     * before popping back.
     */
    private var layoutNotifs: ConstraintLayout? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var ivBack: ImageView? = null
    private var rvNotifications: RecyclerView? = null
    private var listAdapter: NotificationListAdapter? = null
    private var pbLoading: ProgressBar? = null
    private var swipeNotifs: SwipeRefreshLayout? = null

    /**
     * Set only by onLimitReached from the view model; once true, reaching the bottom no longer
     * requests pages.
     */
    private var isLimitReached: Boolean = false
    /**
     * True from a fetch request until onSuccess or onFailed, so rebinding the last row cannot
     * start overlapping requests.
     */
    private var isLoading: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificationViewModel::class.java)
        return inflater.inflate(R.layout.fragment_notif_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("Notifications List")
        layoutNotifs = activity?.findViewById(R.id.layoutNotifs)
        ivBack = view.findViewById(com.elvevel.vschoolcore.R.id.ivBack)
        swipeNotifs = view.findViewById(R.id.swipeNotifs)
        pbLoading = view.findViewById(R.id.pbLoading)
        rvNotifications = view.findViewById(R.id.rvNotifications)

        ivBack?.setOnClickListener {
            layoutNotifs?.show()
            activity?.run {
                Navigation.findNavController(this, R.id.subHostFragment).popBackStack()
            }
        }

        // The fragment serves as both adapter listener and view model callback, so clicks, bottom
        // hits and load results all come back here.
        listAdapter = NotificationListAdapter(context = activity, listener = this)
        activity?.run {
            rvNotifications?.layoutManager = LinearLayoutManager(this)
        }
        rvNotifications?.adapter = listAdapter

        // Set before the first fetch so that binding the last row of an early list does not start
        // a second request.
        isLoading = true

        viewModel.fetchNotificationList(true, this)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; null lists
        // are skipped.
        viewModel.getNotifListData().observe(viewLifecycleOwner, Observer {
            Timber.d("Notifications: ${it?.size}")
            if (it != null) {
                updateList(it)
            }
        })
        swipeNotifs?.setOnRefreshListener {
            // The swipe spinner is turned off at once; pbLoading shows progress instead until a
            // callback hides it.
            swipeNotifs?.isRefreshing = false
            refreshList()
        }
    }

    private fun nextPageList() {
        isLoading = true
        pbLoading?.show()
        viewModel.fetchNotificationList(false,this)
    }

    private fun refreshList() {
        isLoading = true
        pbLoading?.show()
        viewModel.fetchNotificationList(true, this)
    }

    private fun updateList(notifs: ArrayList<Notification>) {
        listAdapter?.submitList(notifs)
    }

    override fun onLimitReached(result: Boolean) {
        isLimitReached = result
    }

    /**
     * Both outcomes clear isLoading; without that, the bottom-reached check would block paging for
     * good.
     */
    override fun onSuccess() {
        pbLoading?.hide()
        swipeNotifs?.show()
        isLoading = false
    }

    override fun onFailed(error: String?) {
        pbLoading?.hide()
        // On failure the swipe layout stays visible so the user can pull to refresh.
        swipeNotifs?.show()
        isLoading = false
    }

    override fun onBottomReached() {
        Timber.d("On Bottom Reached")
        // Example: with both flags false, binding the last row calls nextPageList, which sets
        // isLoading, so further rebinds are ignored until onSuccess or onFailed.
        if (!isLimitReached && !isLoading) {
            nextPageList()
        }
    }

    /**
     * A null notification is ignored; otherwise it is marked seen when it has a uid, then the
     * first two module values open the test screen, the announcement value opens the dashboard
     * page, and any other value opens its own url.
     */
    override fun onClickItem(notif: Notification?) {
        if (notif != null) {
            if (notif.uid != null) {
                (notif.uid)?.let { viewModel.markNotifAsSeen(it) }
            }

            when (notif.module) {
                "Test Guru" -> {
                    goToTestGuruModule()
                    return
                }
                "Assessment" -> {
                    goToTestGuruModule()
                    return
                }
                "Announcement" -> {
                    goToDashboard()
                    return
                }
                else -> {
                    goToWebLink(notif.url)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The view model's data is cleared whenever the fragment stops, so nothing is retained
        // across a stop.
        viewModel.resetData()
    }

    private fun goToWebLink(urlLink: String?) {
        // The first slash of the relative url is removed before appending it to the base address,
        // so "/a/b" becomes base plus "a/b"; a null url opens the base address alone.
        val URL: String = if (urlLink != null) {
            "https://lms.school.example/" + urlLink.replaceFirst("/", "")
        } else {
            "https://lms.school.example/"
        }
        var myIntent = Intent(Intent.ACTION_VIEW)
        myIntent.data = Uri.parse(URL)
        // Starting the activity only while the fragment is added to its activity, since activity
        // is null otherwise.
        if (isAdded) {
            activity?.startActivity(myIntent)
        }
    }

    private fun goToDashboard() {
        val url = Intent(Intent.ACTION_VIEW)
        url.data = Uri.parse("https://lms.school.example/")
        if (isAdded) {
            activity?.startActivity(url)
        }
    }

    /**
     * Opens the test screen single-top and pops the whole sub navigation graph inclusively, so
     * going back from there does not return to this list.
     */
    private fun goToTestGuruModule() {
        if (isAdded) {
            activity?.run {
                Navigation.findNavController(this, R.id.subHostFragment)
                    .navigate(R.id.testGuruFragment, null, NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(R.id.sub_nav_graph, true)
                        .build())
            }
        }
    }
}
