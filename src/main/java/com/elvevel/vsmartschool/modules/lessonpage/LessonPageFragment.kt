/*
 * Shows one course: its header image and name, Description and Objectives tabs rendered in
 * WebViews, an outline list of modules and items, and a row of bottom action buttons chosen from
 * deletion, enrollment, duration dates and seat counts. Data arrives through LessonPageViewModel:
 * initData picks a load path from the arguments, observes courseData and courseSections, and every
 * emission re-renders the page through updateLessonPage and the outline adapter. Outline callbacks
 * open the player or show download and delete dialogs, and downloads run only after a storage
 * permission check. A broadcast receiver, registered on resume and removed on destroy, turns
 * download progress intents into view-model updates and toggles an offline banner. initUi must run
 * before initData so the adapter exists when the first section list is delivered.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.lessonpage.LessonPageQueryCallback
import com.elvevel.vschoolcore.module.lessonpage.LessonPageViewModel
import com.elvevel.vschoolcore.module.lessonplayer.page.PageViewClient
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.StringUtil
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.ConnectionReceiver
import com.elvevel.vsmartschool.util.FileDeleteDialog
import com.elvevel.vsmartschool.util.FileDeleteListener
import com.elvevel.vsmartschool.util.FileDownloadDialog
import com.elvevel.vsmartschool.util.FileDownloadDialogListener
import com.elvevel.vsmartschool.util.StoragePermissionListener
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.performIfHasStoragePermission
import com.elvevel.vsmartschool.util.show
import com.elvevel.vsmartschool.util.showStoragePermissionDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import timber.log.Timber

/**
 * Fragment for a single course page that also acts as the connectivity listener of its own
 * receiver; selectedItem, isEnrolled and outlineAdapter are shared between the UI setup, the
 * LiveData observers and the click handlers.
 */
class LessonPageFragment : Fragment(), Injectable, ConnectionReceiver.ConnectivityReceiverListener {

    /**
     * Gates the player buttons, enrollment and the outline download actions; read at tap time, so
     * the answer reflects the connection at that moment.
     */
    @Inject
    lateinit var  connectionUtility: ConnectionUtility
    /**
     * Set true on every view creation and back to false after each courseData emission, in both
     * load paths.
     */
    private var firstOpen: Boolean = true
    /**
     * Tab index: 0 Description, 1 Objectives, 2 Outline. It is saved under "SELECTED" and restored
     * before initUi so the same tab comes back after recreation.
     */
    private var selectedItem: Int = 0
    /**
     * One field is reused for both WebViews; after updateLessonPage it holds the Objectives view's
     * settings.
     */
    private var webSettings: WebSettings? = null

    /**
     * Assigned in onCreateView, so every later callback, observer and click handler can rely on it
     * being set.
     */
    lateinit var lessonPageViewModel: LessonPageViewModel
    /**
     * Seeded from the argument lesson, then overwritten by the database load path and by the
     * button logic, which forces it to true whenever the Start button is chosen; the webinar
     * button reads it to build its scan flag.
     */
    var isEnrolled: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Argument keys the caller puts in the fragment's Bundle, plus the request code checked in
     * onRequestPermissionsResult.
     */
    companion object {
        const val ARG_LESSON = "ARG_LESSON"
        const val ARG_LESSON_DBID: String = "ARG_LESSON_DBID"
        const val ARG_TITLE_HEADER: String = "ARG_TITLE_HEADER"
        const val ARG_LESSON_ID: String = "ARG_LESSON_ID"
        const val WRITE_PERMISSION_CODE = 1234
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is scoped to this fragment through the injected factory, so it outlives
        // configuration changes but is not shared with other fragments.
        lessonPageViewModel = ViewModelProviders.of(this, viewModelFactory).get(LessonPageViewModel::class.java)
        // Reset here because the fragment instance can outlive its view, for example while it sits
        // on the navigation back stack.
        firstOpen = true
        return inflater.inflate(R.layout.fragment_lessonpage,container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception thrown during UI or data setup is only printed, which can leave the page
        // partly wired, for example with click handlers set but no observers.
        try {
            //ui
            if (savedInstanceState != null){
                // Restored before initUi because initTabButtons applies selectedItem immediately
                // through updateSelectedButton.
                selectedItem = savedInstanceState.getInt("SELECTED")
            }
            // Order matters: initUi creates outlineAdapter, and initData's sections observer
            // submits its lists to that adapter.
            initUi()
            //data
            initData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the read in onViewCreated; the same "SELECTED" key must be used in both
        // places.
        outState.putInt("SELECTED", selectedItem)
    }

    /**
     * Renders what the argument lesson already carries (name, thumbnail, enrollment flag) so the
     * page is not blank while the view model loads, then wires the back arrow, bottom buttons,
     * tabs and the outline list.
     */
    private fun initUi() {
        val lesson: CourseLesson? = arguments?.getParcelable(ARG_LESSON)
        // A missing lesson or a null flag both count as not enrolled until courseData says
        // otherwise.
        isEnrolled = lesson?.isEnrolled?: false
        // Without a lesson argument the name view keeps its layout text; "Unknown" is used only
        // when the lesson exists but has no name.
        lesson?.let { lesson ->
            view?.findViewById<TextView>(R.id.tvLessonName)?.text = lesson.name ?: "Unknown"
        }
        view?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener{
            findNavController().popBackStack()
        }
        // The thumbnail is converted with toString, so a null thumbnail reaches Glide as a null
        // URL.
        view?.findViewById<ImageView>(R.id.ivLessonImage)?.let { loadImage(it, lesson?.imageThumbnail?.toString()) }
        initBottomButtons()
        initTabButtons()

        context?.let { context ->
            if (isAdded)
                view?.findViewById<RecyclerView>(R.id.rvOutline)?.layoutManager = LinearLayoutManager(context)
            // The adapter is built only while attached with a host activity; otherwise
            // outlineAdapter stays null and the RecyclerView below receives a null adapter.
            if (isAdded && activity != null) {
                outlineAdapter = activity?.let { activity ->
                    OutlineAdapter(activity, context, lesson?.isEnrolled, object: OutlineAdapterListener{
                        // Opens the player at the tapped module and item, using the view model's
                        // current course rather than the argument lesson, so it needs courseData
                        // to have been loaded first.
                        override fun onOpenSectionItem(sectionItem: SectionItem?, headerIndex: Int, childIndex: Int)  {
                            // callback for item
                            println("headerIndex $headerIndex childIndex $childIndex")
                            // Shadows the outer argument lesson on purpose; the player needs the
                            // loaded course's id.
                            val lesson = lessonPageViewModel.courseData.value
                            openLessonPlayer(lesson, headerIndex, childIndex)
                        }
                        // Shows the download dialog only when online. The dialog gets the item's
                        // URL pairs from the view model, and the listener gets the header and
                        // child indices that locate the row in the outline.
                        override fun downloadItem(sectionItem: SectionItem?, headerIndex: Int, childIndex: Int) {
                            if (connectionUtility.isConnected()) {
                                val sectionItemDownloads = lessonPageViewModel.getSectionItemDownloads(sectionItem)
                                displayDownloadDialog("Module Item", sectionItemDownloads,
                                    ModuleItemDownloadListener(sectionItem, this@LessonPageFragment, headerIndex, childIndex))
                            }
                            else {
                                showNoInternetMessage()
                            }
                        }
                        // The dialog's type falls back to "Item" and its name to an empty string
                        // when the item or those fields are null.
                        override fun deleteItem(sectionItem: SectionItem?)  {
                            displayDeleteDialog(
                                sectionItem?.sectionItemTypeName?: "Item",
                                sectionItem?.name?: "",
                                ModuleItemDeleteListener(this@LessonPageFragment, sectionItem))
                        }

                        // Returns before the connectivity check when the section is null or has no
                        // items, so nothing is shown at all in that case; otherwise it behaves
                        // like downloadItem at module level.
                        override fun downloadSection(section: CourseSection?, headerIndex: Int) {
                            val courseLesson = lessonPageViewModel.courseData.value
                            // isNullOrEmpty on section?.items also covers a null section, because
                            // the safe call yields null.
                            if (section?.items.isNullOrEmpty())
                                return
                            if (connectionUtility.isConnected()) {
                                val urls = lessonPageViewModel.getSectionDownloads(section, courseLesson)
                                displayDownloadDialog("Module", urls,
                                    ModuleDownloadListener(this@LessonPageFragment, section, headerIndex, courseLesson))
                            }
                            else {
                               showNoInternetMessage()
                            }
                        }
                        // Module deletion always shows the dialog, with no connectivity check,
                        // since deleting only touches local data held behind the listener.
                        override fun deleteSection(section: CourseSection?) {
                            displayDeleteDialog("Module", section?.name?: "",
                                ModuleDeleteListener(this@LessonPageFragment, section))
                        }
                    }, connectionUtility)
                }
            }
            // Runs even when the adapter could not be built, which clears any adapter the
            // RecyclerView had.
            view?.findViewById<RecyclerView>(R.id.rvOutline)?.adapter = outlineAdapter
        }
    }

    /**
     * Shown only while the fragment is attached and has a view, so late callbacks after navigation
     * do nothing.
     */
    internal fun showNoInternetMessage() {
        if (isAdded) {
            view?.let {
                Snackbar.make(it, getString(R.string.no_internet_1), Snackbar.LENGTH_LONG).show()
            }
        }
    }
    /**
     * Uses the same wording as the not-enrolled, no-sections branch of updateBottomButtons.
     */
    private fun showSyncError() {
        if (isAdded) {
            view?.let {
                Snackbar.make(it, "This Course is not yet synced or downloaded. Please connect your device to the internet.", Snackbar.LENGTH_LONG).show()
            }
        }
    }
    /**
     * requireView cannot throw here because view was checked for null just before.
     */
    private fun showEmptyCourse() {
        if (isAdded && view != null) {
            Snackbar.make(requireView(), "This Course is empty.", Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Null until initUi builds it. It is internal so other classes in this module can reach it;
     * the observers reach it through safe calls, so a null adapter only skips updates.
     */
    internal var outlineAdapter: OutlineAdapter? = null

    /**
     * Only wires behaviour; which of these buttons is visible is decided later by
     * updateBottomButtons and checkDurationDates on each courseData emission.
     */
    private fun initBottomButtons() {
        view?.findViewById<Button>(R.id.btnStartLesson)?.setOnClickListener{
            val course = lessonPageViewModel.courseData.value
            // Starting is allowed online, or offline when at least one section is downloaded. For
            // example, offline with sections [false, true] opens the player, while offline with
            // all false, or with no section list yet, shows the no-internet snackbar.
            if (connectionUtility.isConnected() || lessonPageViewModel.courseSections.value?.any { section -> section?.isDownloaded == true } == true)
                // Start always opens at module 0, item 0 through openLessonPlayer's defaults.
                openLessonPlayer(course)
            else {
                if (isAdded) {
                    showNoInternetMessage()
                }
            }
        }

        // Resume uses the same offline rule and also opens at module 0, item 0; the resume
        // position itself is not passed from here.
        view?.findViewById<Button>(R.id.btnResumeLesson)?.setOnClickListener{
            val course = lessonPageViewModel.courseData.value
            if (connectionUtility.isConnected() || lessonPageViewModel.courseSections.value?.any { section -> section?.isDownloaded == true } == true)
                openLessonPlayer(course)
            else {
                if (isAdded) {
                    showNoInternetMessage()
                }
            }
        }

        // Re-enabled on every initUi so a recreated view never starts with a button left disabled
        // by an unfinished earlier tap.
        view?.findViewById<Button>(R.id.btnEnrollNow)?.isEnabled = true
        view?.findViewById<Button>(R.id.btnEnrollNow)?.setOnClickListener{
            // Disables the button and swaps its text for a spinner to block repeated taps while
            // the request is in flight; EnrollCourseListener receives the fragment for the result.
            view?.findViewById<Button>(R.id.btnEnrollNow)?.isEnabled = false
            view?.findViewById<ProgressBar>(R.id.pbEnrollButton)?.show()
            view?.findViewById<Button>(R.id.btnEnrollNow)?.text = ""

            val courseLesson = lessonPageViewModel.courseData.value
            // courseId may be null; toString then passes the text "null" to the listener.
            val courseId = courseLesson?.courseId
            if (connectionUtility.isConnected()) {
                lessonPageViewModel.enrollCourse(courseId, EnrollCourseListener(courseId.toString(), this))
            } else {
                // When offline, the button state is restored at once, because no listener will
                // ever be called.
                if (isAdded)
                    showNoInternetMessage()
                view?.findViewById<ProgressBar>(R.id.pbEnrollButton)?.hide()
                view?.findViewById<Button>(R.id.btnEnrollNow)?.text = getString(R.string.enroll_now)
                view?.findViewById<Button>(R.id.btnEnrollNow)?.isEnabled = true
            }
        }

        // Same spinner handling as Enroll but with no connectivity check; it also calls
        // enrollCourse and gives PreRegistrationListener the whole course.
        view?.findViewById<Button>(R.id.btnPreRegistration)?.setOnClickListener{
            view?.findViewById<Button>(R.id.btnPreRegistration)?.isEnabled = false
            view?.findViewById<ProgressBar>(R.id.pbPreRegistration)?.show()
            view?.findViewById<Button>(R.id.btnPreRegistration)?.text = ""

            val courseLesson = lessonPageViewModel.courseData.value
            val courseId = courseLesson?.courseId
            lessonPageViewModel.enrollCourse(courseId, PreRegistrationListener(courseId.toString(), this, courseLesson))
        }
        // Navigates to the webinar list with the course UUID; the scan flag is the inverse of
        // isEnrolled, so a user who is not enrolled gets true.
        view?.findViewById<Button>(R.id.btnWebinarList)?.setOnClickListener{
            val course = lessonPageViewModel.courseData.value
            val courseUid: String? = course?.getUuid()
            val scan: Boolean = !isEnrolled
            val bundle = bundleOf("ARG_LESSON_UID" to courseUid, "ARG_SCAN_FLAG" to scan)
            if (isAdded) {
                activity?.let { activity ->
                    Navigation.findNavController(activity, R.id.mainHostFragment)
                        .navigate(R.id.action_lessonPageFragment_to_webinarListFragment, bundle)
                }
            }
        }
    }

    /**
     * Passes the course's id plus module and item indices; with no course, the id argument is null
     * and the indices still default to 0.
     */
    private fun openLessonPlayer(course: CourseLesson?, moduleIndex: Int = 0, moduleItemIndex: Int = 0) {
        val bundle = bundleOf("ARG_COURSE_LESSON_ID" to course?.getId(),
            "ARG_MODULE_INDEX" to moduleIndex,
            "ARG_MODULE_ITEM_INDEX" to moduleItemIndex
        )
        // Navigation goes through the activity's mainHostFragment controller and is skipped when
        // the fragment is detached.
        if (isAdded) {
            activity?.let { activity ->
                Navigation.findNavController(activity, R.id.mainHostFragment).navigate(
                    R.id.action_lessonPage_to_playerFragment, bundle
                )
            }
        }
    }

    /**
     * Chooses one load path from the arguments: a local database id first, otherwise a remote
     * lesson id; with neither, nothing is loaded and the progress bar is never shown.
     */
    private fun initData() {
        val titleHeader = arguments?.getString(ARG_TITLE_HEADER)
        view?.findViewById<TextView>(R.id.tvLessonHeader)?.text = titleHeader

        val lessonId = arguments?.getString(ARG_LESSON_ID)
        // getLong returns 0 for a missing key, so 0L means "no database id"; the value is null
        // only when there are no arguments at all.
        val lessonDBId = arguments?.getLong(ARG_LESSON_DBID)

        // The database id wins when both ids are present.
        if (lessonDBId != null && lessonDBId != 0L) {
            view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
            // Every emission re-renders; because observation uses viewLifecycleOwner, the observer
            // is dropped with the view and is not stacked across recreations.
            lessonPageViewModel.courseData.observe(viewLifecycleOwner){ courseLesson ->
                if (courseLesson != null) {
                    Timber.d("Course ID: ${courseLesson.courseId}")
                    // Only a course with sections gets the full render (buttons, tabs, WebViews);
                    // without sections only the buttons are hidden, and the tabs stay hidden
                    // because only updateLessonPage shows them.
                    if (!courseLesson.sections.isNullOrEmpty()) {
                        view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                        // Refreshed before updateLessonPage so the webinar button's scan flag
                        // matches the loaded course; the lesson-id path does not do this step.
                        isEnrolled = courseLesson.isEnrolled?: false
                        updateLessonPage(courseLesson)
                    } else {
                        view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                        hideBottomButtons()
                    }
                    // Image and name are applied on every non-null emission, even without
                    // sections; in the full path updateLessonPage has already set them once.
                    view?.findViewById<ImageView>(R.id.ivLessonImage)?.let { imageView ->
                        loadImage(imageView, courseLesson.imageThumbnail?.toString())
                    }
                    view?.findViewById<TextView>(R.id.tvLessonName)?.text = courseLesson.name
                    // Keeps the adapter's per-row actions in step with the enrollment state of the
                    // latest emission.
                    outlineAdapter?.setIsEnrolled(courseLesson.isEnrolled)
                } else {
                    view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                    hideBottomButtons()
                }
                firstOpen = false
            }
            // Each resource URL is logged, then the list goes to the adapter; a null list leaves
            // the adapter showing its previous content.
            lessonPageViewModel.courseSections.observe(viewLifecycleOwner) { section ->
                if (section != null) {
                    section.forEach { curSection ->
                        curSection?.items?.forEach { curItem ->
                            curItem?.resources?.forEach { resource ->
                                Timber.d("resource ${resource?.url}")
                            }
                        }
                    }
                    outlineAdapter?.submitList(section)
                } else
                    Timber.d("Section is null!")
            }
            // onStart is empty in this path because the progress bar was already shown above;
            // onFinish hides only the syncing layout and leaves the progress bar to the courseData
            // observer.
            lessonPageViewModel.setCourseByLongId(lessonDBId, object : LessonPageQueryCallback {
                override fun onStart() {
                }
                override fun onFinish() {
                    view?.findViewById<LinearLayout>(R.id.layoutSyncing)?.hide()
                }

                // On error both indicators are hidden, because the observer may never get a course
                // to hide them.
                override fun onError(e: String) {
                    view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                    view?.findViewById<LinearLayout>(R.id.layoutSyncing)?.hide()
                    if (isAdded) {
                        view?.let {
                            Snackbar.make(it, e.toString(), Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        } else if (lessonId != null) {
            // Remote path: same observers as above, but the course is fetched by its string id.
            view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
            lessonPageViewModel.courseData.observe(viewLifecycleOwner){ courseLesson ->
                if (courseLesson != null) {
                    if (!courseLesson.sections.isNullOrEmpty()) {
                        view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                        updateLessonPage(courseLesson)
                    } else {
                        view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                        hideBottomButtons()
                    }
                    view?.findViewById<ImageView>(R.id.ivLessonImage)?.let { imageView ->
                        loadImage(imageView, courseLesson.imageThumbnail?.toString())
                    }
                    view?.findViewById<TextView>(R.id.tvLessonName)?.text = courseLesson.name
                    outlineAdapter?.setIsEnrolled(courseLesson.isEnrolled)
                } else {
                    // Unlike the database path, the progress bar is not hidden here; fetchCourse's
                    // onFinish or onError hides it.
                    hideBottomButtons()
                }
                firstOpen = false
            }
            lessonPageViewModel.courseSections.observe(viewLifecycleOwner){ section ->
                if (section != null) {
                    section.forEach { curSection ->
                        curSection?.items?.forEach { curItem ->
                            curItem?.resources?.forEach { resource ->
                                Timber.d("resource ${resource?.url}")
                            }
                        }
                    }
                    outlineAdapter?.submitList(section)
                } else
                    Timber.d("Section is null!")
            }
            // Here the callbacks own the progress bar as well: shown on start, hidden on finish or
            // error.
            lessonPageViewModel.fetchCourse(lessonId, object : LessonPageQueryCallback {
                override fun onStart() {
                    view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
                }

                override fun onFinish() {
                    view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                    view?.findViewById<LinearLayout>(R.id.layoutSyncing)?.hide()
                }

                override fun onError(e: String) {
                    view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
                    view?.findViewById<LinearLayout>(R.id.layoutSyncing)?.hide()
                    if (isAdded) {
                        view?.let {
                            Snackbar.make(it, e.toString(), Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        }
    }

    /**
     * Full render for a course with sections: header, bottom buttons, tab strip, then both
     * WebViews. Each WebView loads either its downloaded local file or inline HTML built from
     * string resources plus the course text.
     */
    private fun updateLessonPage(courseLesson: CourseLesson) {
        view?.findViewById<ImageView>(R.id.ivLessonImage)?.let { loadImage(it, courseLesson.imageThumbnail?.toString()) }
        view?.findViewById<TextView>(R.id.tvLessonName)?.text = courseLesson.name
        // bottom buttons
        updateBottomButtons(courseLesson)
        // tabs
        requireView().findViewById<View>(R.id.layoutTabs).show()
        // description tab
        webSettings = view?.findViewById<WebView>(R.id.webDescription)?.settings
        webSettings?.loadWithOverviewMode = true
        webSettings?.javaScriptEnabled = true
        webSettings?.allowFileAccess = true
        webSettings?.allowFileAccessFromFileURLs = false
        webSettings?.allowContentAccess = true
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        // A fresh PageViewClient is attached on every render, bound to this view and the current
        // context.
        val webClient = PageViewClient(view?.findViewById<WebView>(R.id.webDescription), context)
        view?.findViewById<WebView>(R.id.webDescription)?.webViewClient = webClient


        Timber.d("desc path ${courseLesson.descriptionLocalPath}")
        Timber.d("objectives path ${courseLesson.objectiveLocalPath}")
        if (courseLesson.isDownloaded == true && courseLesson.descriptionLocalPath != null) {
            view?.findViewById<WebView>(R.id.webDescription)?.loadUrl("file:///${courseLesson.descriptionLocalPath}")
            Timber.d("course description load from file")
        } else {
            if (isAdded) {
                // Fallback markup is the css, jquery and jqmath string resources followed by the
                // raw description, loaded with R.string.path as its base URL so relative
                // references resolve against it.
                context?.let { context ->
                    view?.findViewById<WebView>(R.id.webDescription)?.loadDataWithBaseURL(
                        context.getString(R.string.path),
                        (context.getString(R.string.css_tag) + context.getString(R.string.jquery_tag) + context.getString(R.string.jqmath_tag) + courseLesson.description),
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }
        }
        // objectives tab
        webSettings = view?.findViewById<WebView>(R.id.webObjectives)?.settings
        // webSettings is reassigned, so from here on it refers to the Objectives view.
        webSettings?.loadWithOverviewMode = true
        webSettings?.javaScriptEnabled = true
        webSettings?.allowFileAccess = true
        webSettings?.allowFileAccessFromFileURLs = false
        webSettings?.allowContentAccess = true
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE

        val webClient2 = PageViewClient(view?.findViewById<WebView>(R.id.webObjectives), context)
        view?.findViewById<WebView>(R.id.webObjectives)?.webViewClient = webClient2

        // Mirrors the description logic for the objectives text and path.
        if (courseLesson.isDownloaded == true && !courseLesson.objectiveLocalPath.isNullOrEmpty()) {
            view?.findViewById<WebView>(R.id.webObjectives)?.loadUrl("file:///${courseLesson.objectiveLocalPath}")
            Timber.d("course objectives load from file")
        } else {
            if (isAdded) {
                context?.let { context ->
                    view?.findViewById<WebView>(R.id.webObjectives)?.loadDataWithBaseURL(
                        context.getString(R.string.path),
                        (context.getString(R.string.css_tag) + context.getString(R.string.jquery_tag) + context.getString(R.string.jqmath_tag) + courseLesson.objectives),
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }
        }
    }

    /**
     * Picks the bottom buttons from the current time against the course window. A start or end
     * string that does not parse falls back to the current time itself. For example, an
     * unparseable start with an end tomorrow gives the window now..tomorrow, which counts as
     * inside; if both fail to parse, the window now..now still contains now.
     */
    private fun checkDurationDates(courseLesson: CourseLesson) {
        Timber.d("Duration Start: ${courseLesson.durationStart}")
        Timber.d("Duration End: ${courseLesson.durationEnd}")
        // Taken once so that both fallbacks are exactly equal to the value being compared.
        val currentDate: Date = Calendar.getInstance().time
        Timber.d("Time Now: " + SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(currentDate))
        val startDate: Date = StringUtil.convertServerStringToDate(courseLesson.durationStart)?: currentDate
        val endDate: Date = StringUtil.convertServerStringToDate(courseLesson.durationEnd)?: currentDate

        // Inclusive on both ends; a course that starts at exactly this millisecond counts as
        // running.
        if (currentDate in startDate..endDate) {
            // if current date is within duration of course
            Timber.d("Date is within the duration!")
            // Recent activity shows Resume and Webinars regardless of enrollment.
            if (courseLesson.recentActivity != null) {
                view?.findViewById<Button>(R.id.btnResumeLesson)?.show()
                view?.findViewById<Button>(R.id.btnWebinarList)?.show()
            } else {
                // Only an explicit false counts as not enrolled; a null flag falls through to
                // Start and sets isEnrolled to true.
                if (courseLesson.isEnrolled == false) {
                    val maxParticipants = courseLesson.maxParticipants?: 0L
                    val totalParticipants = courseLesson.totalStudents?: 0L
                    // Blocking needs both counts to be non-zero with total at least max. For
                    // example, max 30 and total 30 blocks, max 30 and total 29 offers Enroll, and
                    // max 0 never blocks.
                    if (maxParticipants != 0L && totalParticipants != 0L && totalParticipants >= maxParticipants) {
                        view?.findViewById<Button>(R.id.btnNotYetStarted)?.text = "Not Allowed"
                        view?.findViewById<Button>(R.id.btnNotYetStarted)?.show()
                        view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.text =
                            "Sorry, we have now reached the maximum number of participants for this course"
                        view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.show()
                    } else {
                        view?.findViewById<Button>(R.id.btnEnrollNow)?.show()
                        view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                    }
                } else {
                    view?.findViewById<Button>(R.id.btnStartLesson)?.show()
                    view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                    // Forcing the flag here changes the webinar button's scan flag to false.
                    isEnrolled = true
                }
            }
        } else if (currentDate < startDate) {
            // if current date is before the duration of course
            Timber.d("Date is before the duration!")
            // Before the window: an enrolled user sees the start time in "MMM dd yyyy hh:mm a"
            // format; others get the same seat check, then Pre-registration instead of Enroll.
            if (courseLesson.isEnrolled == true) {
                // already enrolled
                view?.findViewById<Button>(R.id.btnNotYetStarted)?.text = "Not yet started"
                view?.findViewById<Button>(R.id.btnNotYetStarted)?.show()

                val formatStart = "MMM dd yyyy hh:mm a"
                val start = StringUtil.convertDateToString(startDate, formatStart)
                view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.text = "Lesson will start on $start"
                view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.show()
            } else {
                val maxParticipants = courseLesson.maxParticipants?: 0L
                val totalParticipants = courseLesson.totalStudents?: 0L
                if (maxParticipants != 0L && totalParticipants != 0L && totalParticipants >= maxParticipants) {
                    view?.findViewById<Button>(R.id.btnNotYetStarted)?.text = "Not Allowed"
                    view?.findViewById<Button>(R.id.btnNotYetStarted)?.show()
                    view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.text =
                        "Sorry, we have now reached the maximum number of participants for this course"
                    view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.show()
                } else {
                    view?.findViewById<Button>(R.id.btnPreRegistration)?.show()
                }
            }
        } else if (currentDate > endDate) {
            // if current date is beyond the duration of course
            if (courseLesson.isEnrolled == true) {
                // After the window, enrolled users can still open the course: Resume with recent
                // activity, otherwise Start.
                if (courseLesson.recentActivity != null) {
                    view?.findViewById<Button>(R.id.btnResumeLesson)?.show()
                    view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                } else {
                    view?.findViewById<Button>(R.id.btnStartLesson)?.show()
                    view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                    isEnrolled = true
                }
            } else {
                // After the window, an unenrolled user gets the expired label and the end time;
                // its format has a comma after the day, unlike the start-time format above.
                view?.findViewById<Button>(R.id.btnNotYetStarted)?.text = "Already expired"
                view?.findViewById<Button>(R.id.btnNotYetStarted)?.show()

                Timber.d("Date is beyond the duration!")
                val formatStart = "MMM dd, yyyy hh:mm a"
                val end = StringUtil.convertDateToString(endDate, formatStart)
                view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.text = "Lesson ended last $end"
                view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.show()
            }
        } else {
            if (courseLesson.recentActivity != null) {
                view?.findViewById<Button>(R.id.btnResumeLesson)?.show()
                view?.findViewById<Button>(R.id.btnWebinarList)?.show()
            } else {
                if (courseLesson.isEnrolled == false) {
                    val maxParticipants = courseLesson.maxParticipants?: 0L
                    val totalParticipants = courseLesson.totalStudents?: 0L
                    if (maxParticipants != 0L && totalParticipants != 0L && totalParticipants >= maxParticipants) {
                        view?.findViewById<Button>(R.id.btnNotYetStarted)?.text = "Not Allowed"
                        view?.findViewById<Button>(R.id.btnNotYetStarted)?.show()
                        view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.text =
                            "Sorry, we have now reached the maximum number of participants for this course"
                        view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.show()
                    } else {
                        view?.findViewById<Button>(R.id.btnEnrollNow)?.show()
                        view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                    }
                } else {
                    view?.findViewById<Button>(R.id.btnStartLesson)?.show()
                    view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                    isEnrolled = true
                }
            }
        }
    }

    /**
     * Hides every action first, then shows one set. A deleted course takes precedence over
     * everything else; after that, enrolled and not enrolled are handled separately, with date
     * checks only when both duration strings are present.
     */
    private fun updateBottomButtons(courseLesson: CourseLesson) {
        hideBottomButtons()
        if (courseLesson.deletedAt != null) {
            // display message for deleted course
            view?.findViewById<Button>(R.id.btnNotYetStarted)?.text = "Not Allowed"
            view?.findViewById<Button>(R.id.btnNotYetStarted)?.show()
            view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.text = "Sorry, this course has been deleted."
            view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.show()
            // Besides the inline message, a modal dialog is shown whose OK button removes the
            // course and leaves the page.
            showDeleteDialog(courseLesson)
        } else {
            // course is not deleted
            if (courseLesson.isEnrolled == true) { // is enrolled
                // Both duration strings must be present; with only one of them, the date rules are
                // skipped entirely.
                if (courseLesson.durationStart != null && courseLesson.durationEnd != null) {
                    checkDurationDates(courseLesson)
                } else if (courseLesson.recentActivity != null) {
                    view?.findViewById<Button>(R.id.btnResumeLesson)?.show()
                    view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                } else if (courseLesson.isEnrolled == false) {
                    val maxParticipants = courseLesson.maxParticipants?: 0L
                    val totalParticipants = courseLesson.totalStudents?: 0L
                    if (maxParticipants != 0L && totalParticipants != 0L && totalParticipants >= maxParticipants) {
                        view?.findViewById<Button>(R.id.btnNotYetStarted)?.text = "Not Allowed"
                        view?.findViewById<Button>(R.id.btnNotYetStarted)?.show()
                        view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.text =
                            "Sorry, we have now reached the maximum number of participants for this course"
                        view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.show()
                    } else {
                        view?.findViewById<Button>(R.id.btnEnrollNow)?.show()
                        view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                    }
                } else {
                    // With no dates and no recent activity, enrolled users get Start.
                    view?.findViewById<Button>(R.id.btnStartLesson)?.show()
                    view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                    isEnrolled = true
                }

                // Null or exactly 0.0 shows "0.0% Completed" with an empty bar. Positive values
                // show a label clamped to 100 and set the bar to the raw integer: 42.5 gives
                // "42.5% Completed" and bar 42, and 135.0 gives "100% Completed" while the bar
                // receives 135, which ProgressBar clamps to its max. Negative values hide both.
                if (courseLesson.completionPercentage != null && courseLesson.completionPercentage != 0.0) {
                    if (courseLesson.completionPercentage!! > 0) {
                        val percentage = if (courseLesson.completionPercentage!! > 100) 100 else courseLesson.completionPercentage!!
                        view?.findViewById<TextView>(R.id.tvPercentCompletion)?.text = "$percentage% Completed"
                        view?.findViewById<ProgressBar>(R.id.pbPercent)?.progress = courseLesson.completionPercentage!!.toInt()
                        view?.findViewById<TextView>(R.id.tvPercentCompletion)?.show()
                        view?.findViewById<ProgressBar>(R.id.pbPercent)?.show()
                    } else {
                        view?.findViewById<ProgressBar>(R.id.pbPercent)?.hide()
                        view?.findViewById<TextView>(R.id.tvPercentCompletion)?.hide()
                    }
                } else {
                    view?.findViewById<ProgressBar>(R.id.pbPercent)?.progress = 0
                    view?.findViewById<TextView>(R.id.tvPercentCompletion)?.text = "0.0% Completed"
                    view?.findViewById<ProgressBar>(R.id.pbPercent)?.show()
                    view?.findViewById<TextView>(R.id.tvPercentCompletion)?.show()
                }
            } else { // not enrolled
                // An unenrolled course must have sections before any action is offered; without
                // them only the sync snackbar appears.
                if (!courseLesson.sections.isNullOrEmpty()) {
                    if (courseLesson.durationStart != null && courseLesson.durationEnd != null) {
                        checkDurationDates(courseLesson)
                    } else if (courseLesson.recentActivity != null) {
                        view?.findViewById<Button>(R.id.btnResumeLesson)?.show()
                        view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                    } else if (courseLesson.isEnrolled == false) {
                        val maxParticipants = courseLesson.maxParticipants?: 0L
                        val totalParticipants = courseLesson.totalStudents?: 0L
                        if (maxParticipants != 0L && totalParticipants != 0L && totalParticipants >= maxParticipants) {
                            view?.findViewById<Button>(R.id.btnNotYetStarted)?.text = "Not Allowed"
                            view?.findViewById<Button>(R.id.btnNotYetStarted)?.show()
                            view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.text =
                                "Sorry, we have now reached the maximum number of participants for this course"
                            view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.show()
                        } else {
                            view?.findViewById<Button>(R.id.btnEnrollNow)?.show()
                            view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                        }
                    } else {
                        // Reached when the flag is null rather than false, so such a course is
                        // treated as enrolled.
                        view?.findViewById<Button>(R.id.btnStartLesson)?.show()
                        view?.findViewById<Button>(R.id.btnWebinarList)?.show()
                        isEnrolled = true
                    }
                } else {
                    // if no course section in lesson
                    if (isAdded) {
                        view?.let {
                            Snackbar.make(it, "This Course is not yet synced or downloaded. Please connect your device to the internet.", Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
                // Completion is never shown to unenrolled users.
                view?.findViewById<ProgressBar>(R.id.pbPercent)?.hide()
                view?.findViewById<TextView>(R.id.tvPercentCompletion)?.hide()
            }
        }
    }

    /**
     * Kept across courseData emissions so repeated renders of a deleted course reuse one dialog
     * instead of building another.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * The dialog cannot be cancelled, so the only way out is OK, which dismisses it and deletes
     * the course's local data. On later calls the cached dialog is shown again and keeps the
     * course it was first built with.
     */
    private fun showDeleteDialog(courseLesson: CourseLesson) {
        if(isAdded) {
            if (alertDialog == null) {
                context?.let { context ->
                    alertDialog = AlertDialog.Builder(context).create()
                    alertDialog?.setCancelable(false)
                    alertDialog?.setTitle("")
                    alertDialog?.setMessage("This Course Lesson has already been deleted.")

                    alertDialog?.setButton(
                        AlertDialog.BUTTON_POSITIVE, "Ok"
                    ) { dialog, _ ->
                        dialog.dismiss()
                        deleteCourse(courseLesson)
                    }
                    alertDialog?.show()
                }
            } else {
                alertDialog?.show()
            }
        }
    }

    /**
     * Leaves the page on both success and failure, so the user is never left viewing a deleted
     * course.
     */
    private fun deleteCourse(courseLesson: CourseLesson?) {
        lessonPageViewModel.deleteCourseData(courseLesson, object :
            RegularCallback {
            override fun onSuccess() {
                if (this@LessonPageFragment.isAdded) {
                    this@LessonPageFragment.activity?.findNavController(R.id.mainHostFragment)?.popBackStack()
                }
            }

            override fun onFailed(error: String?) {
                if (this@LessonPageFragment.isAdded) {
                    this@LessonPageFragment.activity?.findNavController(R.id.mainHostFragment)?.popBackStack()
                }
            }
        })
    }

    /**
     * Resets the action area before a new choice is made. btnNotYetStarted itself and the
     * completion views are not touched here; only their accompanying texts and the other buttons
     * are hidden.
     */
    private fun hideBottomButtons() {
        view?.findViewById<Button>(R.id.btnEnrollNow)?.hide()
        view?.findViewById<Button>(R.id.btnDownload)?.hide()
        view?.findViewById<Button>(R.id.btnResumeLesson)?.hide()
        view?.findViewById<Button>(R.id.btnStartLesson)?.hide()
        view?.findViewById<Button>(R.id.btnWebinarList)?.hide()
        view?.findViewById<Button>(R.id.btnPreRegistration)?.hide()
        view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.hide()
    }

    /**
     * Applies the restored selection first, then wires each tab to update selectedItem, restyle
     * all tabs and show only its own content.
     */
    private fun initTabButtons() {
        updateSelectedButton()
        view?.findViewById<Button>(R.id.btnDescription)?.setOnClickListener{
            selectedItem = 0
            resetTabButtons()
            hideAllDetailsContents()
            view?.findViewById<Button>(R.id.btnDescription)?.let { selectTab(it) }
            view?.findViewById<WebView>(R.id.webDescription)?.show()
        }
        view?.findViewById<Button>(R.id.btnObjectives)?.setOnClickListener {
            selectedItem = 1
            resetTabButtons()
            hideAllDetailsContents()
            view?.findViewById<Button>(R.id.btnObjectives)?.let { selectTab(it) }
            view?.findViewById<WebView>(R.id.webObjectives)?.show()
        }
        view?.findViewById<Button>(R.id.btnOutline)?.setOnClickListener{
            selectedItem = 2
            resetTabButtons()
            hideAllDetailsContents()
            view?.findViewById<Button>(R.id.btnOutline)?.let { selectTab(it) }
            view?.findViewById<RecyclerView>(R.id.rvOutline)?.show()
        }
    }

    /**
     * Any index outside 0 to 2 leaves every tab unselected and all content hidden.
     */
    private fun updateSelectedButton() {
        resetTabButtons()
        hideAllDetailsContents()
        when (selectedItem) {
            0 -> {
                view?.findViewById<Button>(R.id.btnDescription)?.let { selectTab(it) }
                view?.findViewById<WebView>(R.id.webDescription)?.show()
            }
            1 -> {
                view?.findViewById<Button>(R.id.btnObjectives)?.let { selectTab(it) }
                view?.findViewById<WebView>(R.id.webObjectives)?.show()
            }
            2 -> {
                view?.findViewById<Button>(R.id.btnOutline)?.let { selectTab(it) }
                view?.findViewById<RecyclerView>(R.id.rvOutline)?.show()
            }
            else -> {}
        }
    }

    private fun resetTabButtons() {
        view?.findViewById<Button>(R.id.btnDescription)?.let { unselectTab(it) }
        view?.findViewById<Button>(R.id.btnObjectives)?.let { unselectTab(it) }
        view?.findViewById<Button>(R.id.btnOutline)?.let { unselectTab(it) }
    }

    private fun hideAllDetailsContents() {
        view?.findViewById<WebView>(R.id.webDescription)?.hide()
        view?.findViewById<WebView>(R.id.webObjectives)?.hide()
        view?.findViewById<RecyclerView>(R.id.rvOutline)?.hide()
    }

    /**
     * Selected and unselected styles differ only in background drawable and text colour.
     */
    private fun selectTab(button: Button) {
        button.setBackgroundResource(R.drawable.fill_blue_1579)
        button.setTextColor(button.resources.getColor(R.color.white))
    }

    private fun unselectTab(button: Button) {
        button.setBackgroundResource(R.drawable.fill_grey2)
        button.setTextColor(button.resources.getColor(R.color.text_light))
    }

    /**
     * Loads with a centre crop and rounded corners, the radius coming from the radius_6dp
     * dimension, and shows a placeholder while loading; it does nothing when the fragment is
     * detached.
     */
    private fun loadImage(imageView: ImageView, url: String?) {
        val cornerRadius = imageView.resources.getDimensionPixelSize(R.dimen.radius_6dp)
        if (isAdded) {
            imageView.context?.let { context ->
                Glide.with(context?: return)
                    .load(url)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
                    .placeholder(R.drawable.img_placeholder)
                    .into(imageView)
            }
        }
    }

    /**
     * Glide's frame option picks the video frame at 1000 microseconds, that is 1 ms, as the
     * thumbnail.
     */
    private fun loadVideoImage(imageView: ImageView, url: String?) {
        val cornerRadius = imageView.resources.getDimensionPixelSize(R.dimen.radius_6dp)
        val requestOptions = RequestOptions().frame(1000) // microsecond - set preview video time to see at thumbnail
        if (isAdded) {
            imageView.context?.let { context ->
                Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .load(url)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
                    .placeholder(R.drawable.img_placeholder)
                    .into(imageView)
            }
        }
    }
    /**
     * After storage permission is granted, finds the outline row at layout position headerIndex
     * and its child at childIndex, swaps the download icon for "Downloading..." and starts the
     * download in the view model. Only "Lecture" items are handled. If the row is not laid out,
     * for example scrolled off screen, the holder is null and no view changes, but the download
     * still starts.
     */
    internal fun downloadItemContent(sectionItem: SectionItem?, headerIndex: Int, childIndex: Int) {
        this.performIfHasStoragePermission(object : StoragePermissionListener {
            override fun onPermitted() {
                Timber.d("permitted")
                val holder = view?.findViewById<RecyclerView>(R.id.rvOutline)?.findViewHolderForLayoutPosition(headerIndex) as OutlineAdapter.OutlineViewHolder?
                val tvProgress = holder?.itemLayout?.getChildAt(childIndex)?.findViewById<TextView>(R.id.tvProgress)
                val ivDownload = holder?.itemLayout?.getChildAt(childIndex)?.findViewById<ImageView>(R.id.ivDownloadChild)

                when (sectionItem?.sectionItemTypeName) {
                    "Lecture" -> {
                        ivDownload?.hide()
                        tvProgress?.text = "Downloading..."
                        tvProgress?.show()

                        val courseLesson = lessonPageViewModel.courseData.value
                        if (courseLesson != null && sectionItem != null) {
                            lessonPageViewModel.startDownloadSectionItem(courseLesson, sectionItem, headerIndex, childIndex)
                        } else {
                            Timber.d("course lesson is empty")
                        }
                    }
                    else -> {
                        Timber.d("Not a Section Item")
                    }
                }
            }
            // On rationale the permission dialog is shown; a denial is only logged, so the tap has
            // no visible effect.
            override fun onRationale() {
                Timber.d("onRationale")
                showStoragePermissionDialog()
            }
            override fun onDenied() {
                Timber.d("onDenied")
            }
        })
    }

    /**
     * Starts downloads for every "Lecture" item in a module: the header's download and delete
     * icons are hidden and each matching row, located by the item's index, switches to
     * "Downloading...". An empty item list returns at once. With the default null courseLesson the
     * rows still switch to "Downloading..." but no download is started.
     */
    internal fun downloadModule(section: CourseSection?, headerIndex: Int, courseLesson: CourseLesson? = null) {
        if (section?.items?.isEmpty() == true)
            return
        this.performIfHasStoragePermission(object : StoragePermissionListener {
            override fun onPermitted() {
                val holder = view?.findViewById<RecyclerView>(R.id.rvOutline)?.findViewHolderForLayoutPosition(headerIndex) as OutlineAdapter.OutlineViewHolder?
                holder?.downloadHeader?.hide()
                holder?.deleteHeader?.hide()

                for (index in section!!.items!!.indices) {
                    val sectionItem = section.items!![index]
                    when (sectionItem?.sectionItemTypeName) {
                        "Lecture" -> {
                            val tvProgress = holder?.itemLayout?.getChildAt(index)?.findViewById<TextView>(R.id.tvProgress)
                            val ivDownload = holder?.itemLayout?.getChildAt(index)?.findViewById<ImageView>(R.id.ivDownloadChild)

                            ivDownload?.hide()
                            tvProgress?.text = "Downloading..."
                            tvProgress?.show()
                            if (courseLesson != null && sectionItem != null) {
                                lessonPageViewModel.startDownloadSectionItem(courseLesson, sectionItem, headerIndex, index)
                            }
                        }
                    }
                }
            }
            // At module level, denial and rationale both do nothing.
            override fun onDenied() {}
            override fun onRationale() {}
        })
    }

    /**
     * Builds the transaction on childFragmentManager and looks up an earlier dialog by tag in
     * fragmentManager. The transaction goes on the back stack so Back dismisses the dialog. The
     * cast only narrows the declared element type; array elements are not checked at runtime.
     */
    private fun displayDownloadDialog(type: String, urls: Array<kotlin.Pair<String?, String?>>?, listener: FileDownloadDialogListener) {
        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        var prev: Fragment? = fragmentManager?.findFragmentByTag("DIALOG_DOWNLOAD")
        if (prev != null) {
            ft?.remove(prev)
        }
        ft?.addToBackStack(null)
        // Create and show the dialog.
        val newFragment = FileDownloadDialog(type, urls as Array<kotlin.Pair<String, String?>?>?, listener)
        // DialogFragment.show adds the dialog under the tag and commits the transaction.
        newFragment.show(ft, "DIALOG_DOWNLOAD")
    }

    /**
     * Same transaction pattern as the download dialog, under the "DIALOG_DELETE" tag.
     */
    private fun displayDeleteDialog(type: String, name: String, listener: FileDeleteListener) {
        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        var prev: Fragment? = fragmentManager?.findFragmentByTag("DIALOG_DELETE")
        if (prev != null) {
            ft?.remove(prev)
        }
        ft?.addToBackStack(null)
        // Create and show the dialog.
        val newFragment = FileDeleteDialog(type, name, listener)
        newFragment.show(ft, "DIALOG_DELETE")
    }

    /**
     * Only reports the result; nothing is retried, so the user has to tap download again. An empty
     * result array, as when the request is interrupted, is reported as denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if(requestCode == WRITE_PERMISSION_CODE){
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isAdded) {
                    context?.let { context ->
                        Toast.makeText(context, "Permission Granted! Try to download again!", Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                if (isAdded) {
                    context?.let { context ->
                        Toast.makeText(context, "Permission denied. Download aborted!", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Tracks registration so onResume and onDestroy never unregister a receiver that is not
     * registered.
     */
    private var isReceiverRegistered = false

    /**
     * Subclasses ConnectionReceiver and registers this fragment as its connectivity listener;
     * super.onReceive runs first for every intent, and this class then handles only download
     * progress.
     */
    private val mBroadcastReceiver = object : ConnectionReceiver() {
        init {
            connectivityReceiverListener = this@LessonPageFragment
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            super.onReceive(context, intent)
            when(intent?.action) {
                "progress_update" -> {
                    val progress = intent.getIntExtra("progressDownload",0)
                    // Negative progress values are ignored before any extra is parsed.
                    if (progress < 0)
                        return
                    Timber.v("Downloading $progress...")
                    // The id extras arrive as strings; a missing one becomes "0", parses to 0 and
                    // ends handling, so no update is written for an unknown item.
                    val courseSectionId = (intent.getStringExtra("sectionItemId")?: "0").toLong()
                    if (courseSectionId == 0L) {
                        Timber.d("empty section id!!!")
                        return
                    }
                    // Read from the "sectionId" extra and used only in the log line below.
                    val maxProgressDownload = (intent.getStringExtra("sectionId")?: "0").toLong()
                    val headerIndex = (intent.getStringExtra("headerIndex")?: "0").toInt()
                    Timber.v("section download progress $progress of $maxProgressDownload)")
                    val isDownloadComplete = intent.getBooleanExtra("downloadComplete", false)
                    val itemType = intent.getStringExtra("itemType")

                    // On completion the itemType chooses which record gets the local path.
                    // "Article" and "Module" record progress 100 with state 1, and types not
                    // listed are ignored.
                    if(isDownloadComplete){
                        Timber.v("Download Complete!!!!")
                        val downloadedLocalPath = intent.getStringExtra("localPath")
                        Timber.v("Local Path Download: $downloadedLocalPath")
                        when (itemType) {
                            "Resource" -> {
                                lessonPageViewModel.updateResourceDownloadProgress(courseSectionId, downloadedLocalPath, true)
                            }
                            "LessonVideo" -> {
                                lessonPageViewModel.updateCourseLessonVideo(courseSectionId, true, downloadedLocalPath)
                            }
                            "Description" -> {
                                lessonPageViewModel.updateCourseSectionDescription(courseSectionId, true, downloadedLocalPath)
                            }
                            "Article", "Module" -> {
                                lessonPageViewModel.updateSectionItemDownloadState(courseSectionId, 100, 1, downloadedLocalPath)
                            }
                            "CourseDescription" -> {
                                // Course-level files are keyed by the courseLessonDBId extra,
                                // which defaults to 0 when absent.
                                val courseLessonDBId = intent.getLongExtra("courseLessonDBId", 0L)
                                lessonPageViewModel.updateCourseLessonDescription(courseLessonDBId, true, downloadedLocalPath)
                            }
                            "CourseObjectives" -> {
                                val courseLessonDBId = intent.getLongExtra("courseLessonDBId", 0L)
                                lessonPageViewModel.updateCourseLessonObjectives(courseLessonDBId, true, downloadedLocalPath)
                            }
                        }
                    } else {
                        // In-progress broadcasts with no error change nothing beyond the log line;
                        // only completion or an error updates the view model.
                        val hasError = intent.getBooleanExtra("downloadError", false)
                        if (hasError) {
                            // On error the listed types are updated with a null path; every other
                            // type records the last progress with state 4.
                            when (itemType) {
                                "LessonVideo" -> {
                                    lessonPageViewModel.updateCourseLessonVideo(courseSectionId, false, null)
                                }
                                "Description" -> {
                                    lessonPageViewModel.updateCourseSectionDescription(courseSectionId, false, null)
                                }
                                "CourseDescription" -> {
                                    val courseLessonDBId = intent.getLongExtra("courseLessonDBId", 0L)
                                    lessonPageViewModel.updateCourseLessonDescription(courseLessonDBId, false, null)
                                }
                                "CourseObjectives" -> {
                                    val courseLessonDBId = intent.getLongExtra("courseLessonDBId", 0L)
                                    lessonPageViewModel.updateCourseLessonObjectives(courseLessonDBId, true, null)
                                }
                                else -> {
                                    lessonPageViewModel.updateSectionItemDownloadState(courseSectionId, progress, 4)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A single receiver listens both for the app's "progress_update" broadcasts and for the
     * platform's connectivity change action.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("progress_update")
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        context?.let { context ->
            // ContextCompat.registerReceiver (androidx.core 1.9) isn't in the build; the platform takes the flag from API 33.
            if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            else context.registerReceiver(mBroadcastReceiver, filter)
        }
    }

    /**
     * Unregistering before registering again keeps exactly one registration across repeated
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        try {
            // Registered anew on each resume, never twice at once.
            if (isReceiverRegistered) context?.unregisterReceiver(mBroadcastReceiver)
            // A failure here leaves isReceiverRegistered unchanged, because the flag is set only
            // after a successful register.
            registerReceiver()
            isReceiverRegistered = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including navigation to the player, so the course data held in the
        // view model is cleared each time the page leaves the screen.
        lessonPageViewModel.clearCourseData()
    }

    override fun onPause() {
        super.onPause()
    }

    // The receiver stays registered until here, so downloads that finish while the player shows
    // are still saved.
    override fun onDestroy() {
        super.onDestroy()
        try {
            // The flag is cleared so a later onResume on the same instance registers afresh
            // without first unregistering.
            if (isReceiverRegistered) context?.unregisterReceiver(mBroadcastReceiver)
            isReceiverRegistered = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Called with the connection state: the offline banner is shown when disconnected and hidden
     * when connected; nothing happens when there is no view.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        val tvViewOffline = view?.findViewById<TextView>(R.id.tvViewOffline)
        if (isConnected) {
            tvViewOffline?.hide()
        } else {
            tvViewOffline?.show()
        }
    }
}
