/*
 * Shows the user's enrolled lessons in a searchable, pull-to-refresh list and opens a lesson page
 * when a row is tapped or when notification extras on the activity intent ask for one.
 * onCreateView gets three view models from the injected factory. onViewCreated first consumes any
 * notification extras, then wires the adapter, the LiveData observer and the refresh, search and
 * paging listeners, and last starts the first fetch. The observer switches between the list and
 * the empty-state layout, with firstOpen keeping the empty layout hidden on the first emission.
 * onResume and onPause register and unregister the connectivity receiver, whose callback toggles
 * the offline banner.
 */
package com.elvevel.vsmartschool.modules.myenrolledlesson

import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.browse.BrowseViewModel
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.EnrolledLessonViewModel
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.notif.NotificationViewModel
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.ConnectionReceiver
import com.elvevel.vsmartschool.util.OnBottomReachedListener
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_myenrolledlesson.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber


class MyEnrolledLessonFragment: Fragment(), Injectable, ConnectionReceiver.ConnectivityReceiverListener {

    /**
     * Injection must finish before onCreateView, because all three view models are built from this
     * factory there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var enrolledLessonViewModel: EnrolledLessonViewModel
    lateinit var browseViewModel: BrowseViewModel
    lateinit var notifViewModel: NotificationViewModel
    lateinit var adapterEnrolledLesson: MyEnrolledLessonAdapter

    @Inject lateinit var connectionReceiver: ConnectionReceiver


    /**
     * Keeps the "no lessons" layout hidden on the first observer emission. It is set back to true
     * in onCreateView, so each new view starts this way, and it becomes false after every
     * emission.
     */
    private var firstOpen = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing this as the owner scopes each view model to the fragment, so the same instances
        // outlive a view recreation.
        enrolledLessonViewModel = ViewModelProviders.of( this,viewModelFactory).get(EnrolledLessonViewModel::class.java)
        browseViewModel = ViewModelProviders.of( this,viewModelFactory).get(BrowseViewModel::class.java)
        notifViewModel = ViewModelProviders.of( this,viewModelFactory).get(NotificationViewModel::class.java)
        firstOpen = true
        return inflater.inflate(R.layout.fragment_myenrolledlesson, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try{
            if(this.isAdded) {
                // Opens a lesson from a notification only when it belongs to the current user
                var bundle = activity?.intent?.extras
                // A missing key gives 0L, so downloadUserID is null only when the intent has no
                // extras at all.
                var downloadUserID = bundle?.getLong("DownloadUserID",0)
                if(bundle!=null && downloadUserID!=null){
                    Timber.d("Uid in enrolled lessons: "+enrolledLessonViewModel.getUid())
                    // 0 means no user id was passed. Any other id that differs from the current
                    // uid goes to the else branch, which discards the extras so they are not
                    // handled on a later view creation.
                    if(downloadUserID!=0L && downloadUserID==enrolledLessonViewModel.getUid()) {
                        var mainActivityAction =
                            bundle.getBoolean("mainActivityAction", false)
                        if (mainActivityAction){
                            Timber.d("triggered from Notif uid: "+downloadUserID)
                            var notifOpenLessonDBID =
                                bundle.getLong("courseLessonDBId", 0)
                            if (notifOpenLessonDBID != 0L) {
                                // ARG_LESSON is null here and only the database id is sent, while
                                // a tap passes the CourseLesson and its courseId, so the lesson
                                // page gets either key depending on the caller.
                                var lessonBundle = bundleOf(
                                    "ARG_TITLE_HEADER" to "My Lesson",
                                    "ARG_LESSON" to null,
                                    "ARG_LESSON_DBID" to notifOpenLessonDBID
                                )
                                // The extras are removed before navigating, so coming back to this
                                // fragment and running onViewCreated again does not reopen the
                                // same lesson.
                                activity?.intent?.removeExtra("mainActivityAction")
                                activity?.intent?.removeExtra("DownloadUserID")
                                activity?.intent?.removeExtra("courseLessonDBId")
                                if (this.isAdded) {
                                    activity?.findNavController(R.id.mainHostFragment)
                                        ?.navigate(R.id.lessonPageFragment, lessonBundle)
                                }
                            }
                        }
                    } else {
                        activity?.intent?.removeExtra("mainActivityAction")
                        activity?.intent?.removeExtra("DownloadUserID")
                        activity?.intent?.removeExtra("courseLessonDBId")
                    }
                }
            }
            // The notification count is fetched only while an activity is attached.
            if(activity!=null){
                notifViewModel.fetchNotifCountData()
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }

        // A separate try block means an exception in the notification handling above does not stop
        // the list from being set up.
        try{
            if (pbLoading != null) pbLoading.show()
            context?.let {
                rvEnrolledLessons.layoutManager = LinearLayoutManager(it)
                // The adapter starts empty. Rows arrive only when the enrolledCourses observer
                // replaces coursesList.
                adapterEnrolledLesson = MyEnrolledLessonAdapter(ArrayList(),it,object : EnrolledLessonAdapterListener{
                    override fun onOpenLesson(course: CourseLesson) {
                        var lessonBundle= bundleOf(
                            "ARG_TITLE_HEADER" to "My Lesson",
                            "ARG_LESSON" to course,
                            "ARG_LESSON_ID" to course.courseId)
                        if (this@MyEnrolledLessonFragment.isAdded)
                            activity?.findNavController(R.id.mainHostFragment)?.navigate(R.id.lessonPageFragment,lessonBundle)
                    }
                }, object : OnBottomReachedListener {
                    override fun onBottomReached(position: Int) {
                        // Fetches with false as the first argument, where the initial load,
                        // refresh and search pass true, and sends the current search text.
                        enrolledLessonViewModel.fetchEnrolledCourses(false, etSearch.text.toString())
                        Timber.d("OnBottom reached")
                    }
                })
                rvEnrolledLessons.adapter = adapterEnrolledLesson
            }

            // Bound to viewLifecycleOwner so the observer is removed with the view. Trace: a first
            // emission of an empty list hides the spinner and the list, and layoutNoAvailable
            // stays hidden because firstOpen is true. A second empty emission shows
            // layoutNoAvailable.
            enrolledLessonViewModel.enrolledCourses.observe(viewLifecycleOwner,  { data ->
                pbLoading?.hide()
                if (data != null) {
                    adapterEnrolledLesson.coursesList = data
                    adapterEnrolledLesson.notifyDataSetChanged()

                } else {
                    swipeLessons?.hide()
                    if(!firstOpen)
                        layoutNoAvailable?.show()
                }

                // Null data runs both else branches, and both hide the list the same way, so the
                // outcome for null is unchanged.
                if (data != null && data!!.isNotEmpty()) {
                    layoutNoAvailable?.hide()
                    swipeLessons?.show()
                } else {
                    swipeLessons?.hide()
                    if(!firstOpen)
                        layoutNoAvailable?.show()
                }
                firstOpen=false
            })
            swipeLessons?.setOnRefreshListener {
                // The swipe indicator is cleared at once, and the pbLoading spinner shows progress
                // instead.
                swipeLessons?.isRefreshing = false
                if (pbLoading != null) pbLoading.show()
                // This callback only hides the spinner or shows the error text. The list itself is
                // refreshed through the enrolledCourses observer.
                enrolledLessonViewModel.fetchEnrolledCourses(true,etSearch.text.toString(),null,object : RegularCallback {
                    override fun onSuccess() {
                        if(this@MyEnrolledLessonFragment.isAdded) {
                            pbLoading?.hide()
                        }
                    }

                    override fun onFailed(error: String?) {
                        // The callback can arrive after the fragment is detached, so every view
                        // access checks isAdded first.
                        if (this@MyEnrolledLessonFragment.isAdded) view?.apply {
                            if (pbLoading != null) pbLoading.hide()
                        }
                        if (this@MyEnrolledLessonFragment.isAdded) view?.apply {
                            Snackbar.make(this, error.toString(), Snackbar.LENGTH_SHORT).show()
                        }
                    }

                })
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only an emptied field acts here. It drops the searched data and reloads
                    // offline data with an empty query, while typed text waits for the IME search
                    // action.
                    if (s == null || s.isEmpty()) {
                        swipeLessons.isRefreshing=false
                        enrolledLessonViewModel.removeSearchedData()
                        enrolledLessonViewModel.getOfflineData(true,"")
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

            })

            etSearch.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (pbLoading != null) pbLoading.show()
                    enrolledLessonViewModel.fetchEnrolledCourses(true,etSearch.text.toString())
                }
                // Returning false leaves the action unconsumed, so the default handling for the
                // editor action still runs.
                false
            }

            // The first load uses whatever the search field holds, normally empty on a fresh view.
            enrolledLessonViewModel.fetchEnrolledCourses(true,etSearch.text.toString(),null,object : RegularCallback {
                override fun onSuccess() {
                    if(this@MyEnrolledLessonFragment.isAdded) {
                        pbLoading?.hide()
                    }
                }

                override fun onFailed(error: String?) {
                    if (this@MyEnrolledLessonFragment.isAdded) view?.apply {
                        if (pbLoading != null) pbLoading.hide()
                    }
                    if (this@MyEnrolledLessonFragment.isAdded) view?.apply {
                        Snackbar.make(this, error.toString(), Snackbar.LENGTH_SHORT).show()
                    }
                }

            })
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is set before registering, so the first broadcast the receiver gets already
        // has somewhere to go.
        connectionReceiver.setConnectivityReceiverListener(this)
        try {
            // Registered here and unregistered in onPause, so the banner only follows connectivity
            // while the fragment is resumed. Exceptions from either call are only printed.
            context?.registerReceiver(connectionReceiver,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            context?.unregisterReceiver(connectionReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        if(this@MyEnrolledLessonFragment.isAdded){
            // The banner update runs on the Main dispatcher, so the views are touched on the main
            // thread whichever thread calls this method.
            CoroutineScope(Dispatchers.Main).launch {
                if (isConnected) {
                    tvViewOffline?.hide()
                } else {
                    tvViewOffline?.show()
                }
            }
        }
    }
}
