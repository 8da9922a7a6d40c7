/*
 * Shows a scrollable list of lessons narrowed by grade level, subject, track, subject category,
 * week, quarter, semester, age group and an optional search, with the starting filters taken from
 * the fragment arguments. The eight filter lists and the search text are fields that every fetch
 * reads, so the first load, bottom-reached page loads, swipe refreshes and filter-menu selections
 * all query with whatever filter is current. Each fetch goes through LessonListViewModel, and
 * results arrive through its observed lesson list. The fetch callback only clears the loading
 * flag, hides the progress bar and reports errors. The filter bottom sheet replaces every filter
 * list through goToLessonList and starts a new refresh fetch.
 */
package com.elvevel.vsmartschool.modules.lessonlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.browse.BrowseViewModel
import com.elvevel.vschoolcore.module.browse.model.BrowseItem
import com.elvevel.vschoolcore.module.lessonlist.LessonListFetchCallback
import com.elvevel.vschoolcore.module.lessonlist.LessonListViewModel
import com.elvevel.vschoolcore.module.lessonlist.model.LessonItem
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.AgeGroups
import com.elvevel.vschoolcore.util.Quarters
import com.elvevel.vschoolcore.util.Semesters
import com.elvevel.vschoolcore.util.Subject
import com.elvevel.vschoolcore.util.SubjectCategories
import com.elvevel.vschoolcore.util.Tracks
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragment
import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragmentListener
import com.elvevel.vsmartschool.util.OnBottomReachedListener
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import org.json.JSONArray
import timber.log.Timber
import javax.inject.Inject

class LessonListFragment : Fragment(), Injectable {
    /**
     * Read for the summer flag passed to the filter menu, and for the access type and stored grade
     * level subjects used in fetchLessons.
     */
    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created in onCreateView, so it exists before initUi observes its lesson list and starts the
     * first fetch.
     */
    lateinit var viewModel: LessonListViewModel
    lateinit var browseViewModel: BrowseViewModel
    /**
     * Assigned in onViewCreated only after initUi returns; the filter button listener set up
     * inside initUi reads it only when tapped.
     */
    private lateinit var filterMenuFragment: FilterMenuFragment
    /**
     * Along with the other filter lists below, filled from the arguments in initUi and replaced as
     * a whole by goToLessonList, never edited in place.
     */
    private lateinit var ageGroups: ArrayList<String>
    private lateinit var gradeLevels: ArrayList<String>
    private var title: String = ""
    private lateinit var subjectCategories: ArrayList<String>
    private lateinit var subjects: ArrayList<String>
    private lateinit var quarters: ArrayList<String>
    private lateinit var weeks: ArrayList<String>
    private lateinit var semesters: ArrayList<String>
    private lateinit var tracks: ArrayList<String>
    /**
     * Set from the arguments in initUi and cleared by goToLessonList; every call site passes it
     * with a fallback of an empty string, so null never reaches a fetch.
     */
    private var searchString: String? = null
    /**
     * Set only by a refresh fetch and cleared by either fetch callback; onResume reads it to
     * decide whether to show the progress bar again.
     */
    private var isLoading = false

    /**
     * Argument keys read in initUi; ARG_PERIODS fills the quarters list, and ARG_FROM_MENU is read
     * as a boolean.
     */
    companion object {
        const val ARG_AGE_GROUPS: String = "AGE_GROUPS"
        const val ARG_TITLE = "TITLE"
        const val ARG_SUB_CATEGORIES  = "SUB_CATEGORIES"
        const val ARG_GRADELEVEL = "GRADELEVEL"
        const val ARG_WEEKS = "WEEKS"
        const val ARG_PERIODS = "PERIODS"
        const val ARG_SUBJECTS: String = "SUBJECTS"
        const val ARG_SEMESTER: String = "SEMESTER"
        const val ARG_TRACKS: String = "TRACKS"
        const val ARG_SEARCH = "SEARCH"
        const val ARG_FROM_MENU = "FROM_GRADE_MENU"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Both view models are scoped to this fragment through the injected factory, so they
        // outlive a view rebuild but not the fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LessonListViewModel::class.java)
        browseViewModel = ViewModelProviders.of(this, viewModelFactory).get(BrowseViewModel::class.java)
        return inflater.inflate(R.layout.fragment_lesson_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception from initUi or from building the filter menu is printed and swallowed,
        // which can leave the screen only partly set up.
        try {
            initUi()
            filterMenuFragment = FilterMenuFragment(object : FilterMenuFragmentListener {
                override fun onGradeLevelHeader(gradeLevel: String) {
                    // The menu can change the header text directly, apart from the title read in
                    // initUi.
                    requireView().findViewById<TextView>(R.id.tvGradeLevelHeader).text = gradeLevel
                }

                override fun onFilterSelectedItem(
                    gradeLevel: BrowseItem?,
                    subject: BrowseItem?,
                    track: BrowseItem?,
                    subjectCategory: BrowseItem?,
                    quarter: BrowseItem?,
                    semester: BrowseItem?,
                    week: BrowseItem?,
                    ageGroup: BrowseItem?
                ) {
                    // Named arguments are needed because goToLessonList lists semester, ageGroup
                    // and week in a different order from this callback.
                    goToLessonList(gradeLevel = gradeLevel, subject = subject, track = track, subjectCategory = subjectCategory,
                        quarter = quarter, semester = semester, ageGroup = ageGroup, week = week)
                }
            }, appPreference.isSummer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initUi() {
        // Hidden first and shown again just before the first fetch, once the adapter and list are
        // ready.
        requireView().findViewById<ProgressBar?>(R.id.pbLoading)?.hide()
        // A missing title falls back to the default label, and a title of "All" is turned into the
        // same label below.
        title = arguments?.getString(ARG_TITLE) ?: "All Grade Levels"

        if (title == "All") {
            title = "All Grade Levels"
        }

        // A filter missing from the arguments becomes an empty list, so later code never deals
        // with null lists.
        gradeLevels = arguments?.getStringArrayList(ARG_GRADELEVEL) ?: arrayListOf()
        tracks = arguments?.getStringArrayList(ARG_TRACKS) ?: arrayListOf()
        subjectCategories = arguments?.getStringArrayList(ARG_SUB_CATEGORIES) ?: arrayListOf()
        weeks = arguments?.getStringArrayList(ARG_WEEKS) ?: arrayListOf()
        quarters = arguments?.getStringArrayList(ARG_PERIODS) ?: arrayListOf()
        semesters = arguments?.getStringArrayList(ARG_SEMESTER) ?: arrayListOf()
        subjects = arguments?.getStringArrayList(ARG_SUBJECTS) ?: arrayListOf()
        ageGroups = arguments?.getStringArrayList(ARG_AGE_GROUPS) ?: arrayListOf()
        searchString = arguments?.getString(ARG_SEARCH) ?: ""

        // Bundle.getBoolean gives false when the key is absent, so only an explicit true counts as
        // coming from the menu.
        val isFromMenu = arguments?.getBoolean(ARG_FROM_MENU) ?: false

        // From the menu, the filter label row stays hidden and updateFilterLabel is skipped.
        if (!isFromMenu) {
            updateFilterLabel()
        } else {
            requireView().findViewById<HorizontalScrollView>(R.id.scrollFilterTypes)?.hide()
        }

        // The list setup, first fetch and observer run only while a context is attached; the back,
        // refresh and filter listeners below are set either way.
        context?.let {
            requireView().findViewById<TextView>(R.id.tvGradeLevelHeader)?.text = title

            requireView().findViewById<RecyclerView?>(R.id.rvPublishedLessons)?.apply {
                layoutManager = LinearLayoutManager(it)
            }

            val lessonListAdapter = LessonListAdapter(
                object : LessonListListener {
                    override fun onOpenLesson(lessonItem: LessonItem) {
                        // The lesson page receives a CourseLesson built from the list item:
                        // lessonId goes into courseId, and completion is left null because the
                        // list item carries none.
                        val lesson = CourseLesson()
                        lesson.name = lessonItem.name
                        lesson.courseId = lessonItem.lessonId
                        lesson.setUuid(lessonItem.uuid)
                        lesson.imageThumbnail = lessonItem.imageThumbnail
                        lesson.completionPercentage = null
                        // These keys are string literals rather than companion constants, and the
                        // lesson id is sent as a string.
                        val bundle = bundleOf(
                            "ARG_TITLE_HEADER" to title,
                            "ARG_LESSON" to lesson,
                            "ARG_LESSON_ID" to lessonItem.lessonId.toString()
                        )

                        val hostActivity = activity
                        // Navigation runs only while the fragment is attached, so a tap arriving
                        // during teardown does nothing.
                        if (isAdded && hostActivity != null) {
                            Navigation.findNavController(hostActivity, R.id.mainHostFragment)
                                    .navigate(R.id.action_lessonList_to_lessonPage, bundle)
                        }
                    }
                },
                object : OnBottomReachedListener {
                    override fun onBottomReached(position: Int) {
                        Timber.d("On Bottom Reached!")
                        // Passes false as the refresh flag, so isLoading is not set and the
                        // progress bar is not shown for page loads.
                        fetchLessons(gradeLevels, tracks, subjectCategories, subjects, weeks, quarters, semesters, ageGroups, search = searchString ?: "", byREfresh = false)
                    }
                }
            )

            requireView().findViewById<RecyclerView>(R.id.rvPublishedLessons).apply {
                adapter = lessonListAdapter
            }

            requireView().findViewById<View?>(R.id.pbLoading)?.show()
            // The first fetch counts as a refresh, so isLoading stays true until a callback clears
            // it.
            fetchLessons(gradeLevels, tracks, subjectCategories, subjects, weeks, quarters, semesters, ageGroups, search = searchString ?: "", byREfresh = true)

            // Every emission hides the progress bar, whether it comes from the first fetch, a
            // refresh or a page load.
            viewModel.getLessonList().observe(viewLifecycleOwner, { list ->
                requireView().findViewById<ProgressBar?>(R.id.pbLoading)?.hide()

                if (list != null) {
                    // A non-null list is handed to the adapter even when it is empty; the block
                    // below then decides whether the list or the empty layout shows.
                    lessonListAdapter.submitList(list)
                } else {
                    requireView().findViewById<RecyclerView?>(R.id.rvPublishedLessons)?.hide()
                    requireView().findViewById<LinearLayout>(R.id.layoutNoAvailable)?.show()
                }

                // Null and empty are treated alike: both hide the list and show the no-lessons
                // layout, so the null branch above only adds an earlier hide.
                if (list == null || list.size == 0) {
                    requireView().findViewById<RecyclerView?>(R.id.rvPublishedLessons)?.hide()
                    requireView().findViewById<LinearLayout>(R.id.layoutNoAvailable)?.show()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.layoutNoAvailable)?.hide()
                    requireView().findViewById<RecyclerView?>(R.id.rvPublishedLessons)?.show()
                }
            })
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            if (isAdded) {
                activity?.let {
                    // Pops this screen from the main navigation graph.
                    Navigation.findNavController(it, R.id.mainHostFragment).popBackStack()
                }
            }
        }

        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipeLessons)?.setOnRefreshListener {
            // The swipe spinner is stopped at once, and the center progress bar stands in for it
            // until the fetch finishes.
            requireView().findViewById<SwipeRefreshLayout?>(R.id.swipeLessons)?.isRefreshing = false
            requireView().findViewById<LinearLayout>(R.id.layoutNoAvailable)?.hide()
            requireView().findViewById<View?>(R.id.pbLoading)?.show()
            // Refreshes with the current filters and search, passed positionally, so the order
            // must follow fetchLessons' parameters.
            fetchLessons(gradeLevels, tracks, subjectCategories, subjects, weeks, quarters, semesters, ageGroups, searchString ?: "",true)
        }


        // Applying a filter clears the search, so every fetch started from the filter menu
        // ignores the earlier search text.
        requireView().findViewById<ImageView>(R.id.ivFilter).setOnClickListener {
            // Shown through the activity's fragment manager; the chosen items come back through
            // onFilterSelectedItem.
            activity?.let { it1 -> filterMenuFragment.show(it1.supportFragmentManager, "FILTER_MENU_FRAGMENT") }
        }
    }

    /**
     * The progress bar is shown again on resume while a refresh fetch is pending. Only the
     * observer or a fetch callback hides it.
     */
    override fun onResume() {
        super.onResume()
        if (isLoading) requireView().findViewById<View?>(R.id.pbLoading)?.show()
    }

    /**
     * Builds the "filtered by" label from subjects, tracks, subject categories, weeks, quarters
     * and semesters; grade levels, age groups and the search are not included. Example: weeks
     * ["w1"] and quarters ["q2"] give "W1, Q2, ", which trims to "W1, Q2".
     */
    private fun updateFilterLabel() {
        var s = ""

        if (subjects.isNotEmpty()) {
            subjects.forEach {
                // Subjects, tracks and categories are shown through their lookup helpers, while
                // weeks, quarters and semesters are only upper-cased.
                s += "${Subject.getSubjectString(it)}, "
            }
        }

        if (tracks.isNotEmpty()) {
            tracks.forEach {
                s += "${Tracks.getTrackString(it)}, "
            }
        }

        if (subjectCategories.isNotEmpty()) {
            subjectCategories.forEach {
                s += "${SubjectCategories.getSubCategoryString(it)}, "
            }
        }

        if (weeks.isNotEmpty()) {
            weeks.forEach {
                s += "${it.toUpperCase()}, "
            }
        }

        if (quarters.isNotEmpty()) {
            quarters.forEach {
                s += "${it.toUpperCase()}, "
            }
        }

        if (semesters.isNotEmpty()) {
            semesters.forEach {
                s += "${it.toUpperCase()}, "
            }
        }

        // trimEnd removes the trailing ", " left by the last item; when every list is empty the
        // string stays blank and the label row is hidden.
        if (!s.isBlank()) {
            requireView().findViewById<View?>(R.id.scrollFilterTypes)?.show()
            requireView().findViewById<TextView?>(R.id.tvFilterMessage)?.text = "${getString(R.string.filtered_by)} ${s.trimEnd(',', ' ')}"
        } else {
            requireView().findViewById<HorizontalScrollView>(R.id.scrollFilterTypes)?.hide()
        }
    }

    /**
     * Takes categories third, before subjects, while the view model call below takes them seventh,
     * so arguments must be moved carefully when either signature changes.
     */
    private fun fetchLessons(gradeLevels: List<String>, tracks: List<String>, categories: List<String>, subjects: List<String>, weeks: List<String>, quarters: List<String>, semesters: List<String>, ageGroups: List<String>, search: String, byREfresh: Boolean) {
        Timber.d("subjects: $subjects")
        // A page fetch past the last page gets no callback, so only a refresh counts as pending.
        if (byREfresh) isLoading = true
        // Starts as the caller's subjects and is replaced only by a non-empty, parsable stored
        // list.
        var subjectsToSearch = subjects

        // Limited access without a subject filter falls back to the stored grade level subjects
        if (appPreference.accessType == "limited" && subjects.isEmpty()) {
            // A missing stored value becomes an empty string, which fails to parse; the exception
            // is caught and the caller's empty subjects list is used.
            val jsonString = appPreference.gradeLevelSubjects ?: ""

            Timber.d("subjects: $jsonString")

            try {
                val jsonObj = JSONArray(jsonString)
                // An empty stored array also keeps the caller's list. Example: a stored value of
                // ["A","B"] makes the fetch search subjects A and B.
                if (jsonObj.length() > 0) {
                    subjectsToSearch = mutableListOf<String>().apply {
                        for (i in 0 until jsonObj.length()) {
                            add(jsonObj.getString(i))
                        }
                    }.toList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Passes subjectsToSearch rather than subjects, so a limited-access fallback applies only
        // to this request and never reaches the fragment's subjects field.
        viewModel.fetchLessons(gradeLevels, tracks, subjectsToSearch, weeks, quarters, semesters, categories, ageGroups, search, object : LessonListFetchCallback {
            // isLoading is cleared even when the fragment is detached; the progress bar is touched
            // only while it is attached and has a view.
            override fun onSuccess() {
                isLoading = false
                if (isAdded) {
                    view?.findViewById<ProgressBar?>(R.id.pbLoading)?.hide()
                }
            }

            // The error text itself is not shown; any failure gives the same short message.
            override fun onError(e: String?) {
                isLoading = false
                if (isAdded) {
                    view?.findViewById<ProgressBar?>(R.id.pbLoading)?.hide()
                    view?.let {
                        Snackbar.make(it, "Failed to get list!", Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }, byREfresh)
    }

    /**
     * Turns the filter-menu selection into the eight filter lists, refreshes the label and starts
     * a refresh fetch. A null item leaves its list empty; for grade, subject and week the "all"
     * choice also gives an empty list, while for track, category, quarter, semester and age group
     * it gives the full list from the matching getAll.
     */
    private fun goToLessonList(gradeLevel: BrowseItem? = null, subject: BrowseItem? = null, track: BrowseItem? = null, subjectCategory: BrowseItem? = null, quarter: BrowseItem? = null, semester: BrowseItem? = null, ageGroup: BrowseItem? = null, week: BrowseItem? = null) {
        // All lists are cleared first so no earlier filter survives a new selection, including one
        // passed in through the arguments.
        gradeLevels = arrayListOf()
        subjects = arrayListOf()
        tracks = arrayListOf()
        subjectCategories = arrayListOf()
        weeks = arrayListOf()
        quarters = arrayListOf()
        semesters = arrayListOf()
        ageGroups = arrayListOf()

        when {
            // The all-grades choice keeps the list empty, matching no grade filter being chosen.
            gradeLevel?.refId != null && gradeLevel.refId == "ALL_GRADE" -> {
                gradeLevels = arrayListOf()
            }
            // The "P" choice expands to three grade codes: K, N and P.
            gradeLevel?.refId != null && gradeLevel.refId == "P" -> {
                gradeLevels = ArrayList<String>().apply {
                    add("K")
                    add("N")
                    add("P")
                }
            }
            // SHS and HED fall through every branch, so they, like null, leave the grade list
            // empty.
            gradeLevel?.refId != null && gradeLevel.refId != "SHS" && gradeLevel.refId != "HED" -> {
                gradeLevels = ArrayList<String>().apply {
                    add(gradeLevel.refId!!)
                }
            }
        }

        when {
            // The all-subjects choice keeps the list empty, which for limited access lets
            // fetchLessons fall back to the stored subjects.
            subject?.refId != null && subject.refId == "ALL_SUBJ" -> {
                subjects = arrayListOf()
            }
            subject?.refId != null -> {
                subjects = ArrayList<String>().apply {
                    add(subject.refId!!)
                }
            }
            else -> {
                Timber.d("Subject is empty!")
            }
        }

        when {
            // Unlike grades and subjects, the all-tracks choice sends every track explicitly.
            track?.refId != null && track.refId == "ALL_TRACKS" -> {
                tracks = Tracks.getAll()
            }
            track?.refId != null -> {
                tracks = ArrayList<String>().apply {
                    add(track.refId!!)
                }
            }
            else -> {
                Timber.d("Track is empty!")
            }
        }

        when {
            // Category "all" uses the plain refId "ALL", not a prefixed one like the other
            // filters.
            subjectCategory?.refId != null && subjectCategory.refId == "ALL" -> {
                subjectCategories = SubjectCategories.getAll()
            }
            subjectCategory?.refId != null -> {
                subjectCategories = ArrayList<String>().apply {
                    add(subjectCategory.refId!!)
                }
            }
            else -> {
                Timber.d("Subject Category is empty!")
            }
        }

        when {
            // The all-weeks choice keeps the list empty rather than listing every week.
            week?.refId != null && week.refId == "ALL_WEEKS" -> {
                weeks = arrayListOf()
            }
            week?.refId != null -> {
                weeks = ArrayList<String>().apply {
                    add(week.refId!!)
                }
            }
            else -> {
                Timber.d("Weeks is empty!")
            }
        }

        when {
            // All quarters are sent explicitly, like tracks.
            quarter?.refId != null && quarter.refId == "ALL_QUARTERS" -> {
                quarters = Quarters.getAll()
            }
            quarter?.refId != null -> {
                quarters = ArrayList<String>().apply {
                    add(quarter.refId!!)
                }
            }
            else -> {
                Timber.d("Quarter is empty!")
            }
        }

        when {
            semester?.refId != null && semester.refId == "ALL_SEMESTER" -> {
                semesters = Semesters.getAll()
            }
            semester?.refId != null -> {
                semesters = ArrayList<String>().apply {
                    add(semester.refId!!)
                }
            }
            else -> {
                Timber.d("Semester is empty!")
            }
        }

        when {
            // All age groups are sent explicitly, although the label built by updateFilterLabel
            // never shows them.
            ageGroup?.refId != null && ageGroup.refId == "ALL_AGE_GROUPS" -> {
                ageGroups = AgeGroups.getAll()
            }
            ageGroup?.refId != null -> {
                ageGroups = ArrayList<String>().apply {
                    add(ageGroup.refId!!)
                }
            }
            else -> {
                Timber.d("AgeGroups is empty!")
            }
        }

        // Runs before the fetch so the label matches the new filters even if the fetch fails.
        updateFilterLabel()
        // The search is cleared when a filter is applied, so this fetch uses an empty search.
        searchString = ""
        // A refresh, so isLoading is set and the adapter gets the new first results through the
        // observer.
        fetchLessons(gradeLevels, tracks, subjectCategories, subjects, weeks, quarters, semesters, ageGroups, search = searchString ?: "", byREfresh = true)
    }
}
