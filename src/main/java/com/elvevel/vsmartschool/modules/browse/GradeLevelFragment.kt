/*
 * Shows the browse list of grade levels, or age groups when the preference reports summer, and
 * turns a tap, a search, or a filter-sheet selection into a navigation to the lesson list. The
 * selection travels as string lists in a Bundle under keys such as GRADELEVEL, SUBJECTS, TRACKS,
 * PERIODS and SEMESTER. Two goToLessonList overloads build that Bundle: one maps a fixed numeric
 * band id to preset lists, and the other copies the refIds of the chosen filter items. The
 * lifecycle methods register a connectivity receiver while the fragment is resumed, and its
 * callback switches between the list and a no-internet layout.
 */
package com.elvevel.vsmartschool.modules.browse

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvevel.vschoolcore.module.browse.BrowseViewModel
import com.elvevel.vschoolcore.module.browse.model.BrowseItem
import com.elvevel.vschoolcore.module.browse.model.GradeLevel
import com.elvevel.vschoolcore.module.notif.NotificationViewModel
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.Quarters
import com.elvevel.vschoolcore.util.Semesters
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragment
import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragmentListener
import com.elvevel.vsmartschool.util.ConnectionReceiver
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.hideKeyboard
import com.elvevel.vsmartschool.util.show
import kotlinx.android.synthetic.main.fragment_grade_level.*
import org.json.JSONArray
import timber.log.Timber
import javax.inject.Inject

/**
 * Acts as the connectivity listener itself, so onNetworkConnectionChanged runs for broadcasts
 * received between onResume and onPause.
 */
class GradeLevelFragment : Fragment(), Injectable, ConnectionReceiver.ConnectivityReceiverListener {

    companion object {
        const val TAG = "BROWSE_GRADE_LEVEL"
    }

    /**
     * Supplies both view models in onCreateView, so it must be injected before the view is
     * created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: BrowseViewModel
    lateinit var notifViewModel: NotificationViewModel

    @Inject
    lateinit var connectionReceiver: ConnectionReceiver

    @Inject
    lateinit var appPreference: AppPreference
    private lateinit var filterMenuFragment: FilterMenuFragment
    private lateinit var adapter: BrowseGradeLevelAdapter

    private var menu: View? = null
    private var spGradeLevelLayout: ConstraintLayout? = null
    private var spSubjectLayout: ConstraintLayout? = null
    private var tvSubject: TextView? = null
    private var tvGradeLevel: TextView? = null
    private var spSubject: Spinner? = null
    private var spGradeLevel: Spinner? = null
    private var spSubjectAdapter: BrowseFilterAdapter? = null
    private var spGradeLevelAdapter: BrowseFilterAdapter? = null

    private var layoutNotifs: ConstraintLayout? = null
    private var tvSemester: TextView? = null
    private var tvQuarter: TextView? = null
    private var tvSubjectCategory: TextView? = null
    private var tvTrack: TextView? = null
    private var spSemester: Spinner? = null
    private var spQuarter: Spinner? = null
    private var spSubjectCategory: Spinner? = null
    private var spTrack: Spinner? = null


    private var spSemesterAdapter: BrowseFilterAdapter? = null
    private var spQuarterAdapter: BrowseFilterAdapter? = null
    private var spSubjectCategoryAdapter: BrowseFilterAdapter? = null
    private var spTrackAdapter: BrowseFilterAdapter? = null

    private var spSemesterLayout: ConstraintLayout? = null
    private var spQuarterLayout: ConstraintLayout? = null
    private var spSubjectCategoryLayout: ConstraintLayout? = null
    private var spTrackLayout: ConstraintLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Both view models are scoped to this fragment through the same factory, so they live as
        // long as the fragment rather than the activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BrowseViewModel::class.java)
        notifViewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificationViewModel::class.java)
        return inflater.inflate(R.layout.fragment_grade_level, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception in this setup is only printed, so every step after the failing one is
        // silently skipped.
        try {

            // The receiver is registered in onResume and unregistered in onPause. The listener
            // that receives the callbacks is also set in onResume.

            context?.let {
                rvGradeLevelList?.layoutManager = LinearLayoutManager(it)
            }

            if (activity != null) {
                // Requests the notification count once per view creation; nothing in this fragment
                // observes the result.
                notifViewModel.fetchNotifCountData()
            }

            // A tap passes the item's numeric id to the Int? overload of goToLessonList, which
            // maps it to a preset band.
            adapter = BrowseGradeLevelAdapter(object : BrowseGradeLevelListener {
                override fun onItemClick(position: Int, gradeLevel: GradeLevel) {
                    goToLessonList(gradeLevel.id)
                }
            })

            rvGradeLevelList?.adapter = adapter

            // The age-group request is made in both seasons; the branch below only decides which
            // LiveData feeds the single adapter.
            viewModel.getAgeGroupsFilters()
            if (appPreference.isSummer) {
                // Observing with viewLifecycleOwner ties the subscription to the view, so a
                // recreated view does not add a second live observer.
                viewModel.ageGroups.observe(viewLifecycleOwner, Observer {
                    adapter.submitList(it)
                })
            } else {
                viewModel.gradeLevels.observe(viewLifecycleOwner, Observer {
                    adapter.submitList(it)
                })
            }

            // The lambda reads filterMenuFragment only when tapped, so it may be set up before the
            // lateinit assignment further down in this method.
            ivFilterButton?.setOnClickListener {
                if (isAdded) {
                    activity?.let {
                        filterMenuFragment.show (
                                it.supportFragmentManager,
                                "FILTER_MENU_FRAGMENT"
                        )
                    }
                }
            }

            // Returning false leaves the editor action unconsumed, so default handling still runs
            // after the search starts.
            etSearch?.setOnEditorActionListener{ v, actionId, event ->
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only searchString is passed, so every filter item is null and the lesson
                    // list opens with the title "All Grade Levels" and the typed text under
                    // SEARCH.
                    goToLessonList(searchString = etSearch.text.toString())
                    etSearch.hideKeyboard()
                }
                false
            }

            // The sheet reports every selection at once, and all eight items are forwarded
            // unchanged to the BrowseItem overload.
            filterMenuFragment = FilterMenuFragment(object : FilterMenuFragmentListener {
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

                    goToLessonList(
                            gradeLevel = gradeLevel,
                            subject = subject,
                            track = track,
                            subjectCategory = subjectCategory,
                            quarter = quarter,
                            semester = semester,
                            week = week,
                            ageGroup = ageGroup
                    )
                }

                override fun onGradeLevelHeader(gradeLevel: String) {

                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call is null-safe, so any label or layout field that is still null is simply skipped.
     */
    private fun hideAll () {
        tvSubject?.hide()
        tvSemester?.hide()
        tvQuarter?.hide()
        tvSubjectCategory?.hide()
        tvTrack?.hide()

        spSubjectLayout?.hide()
        spSemesterLayout?.hide()
        spQuarterLayout?.hide()
        spSubjectCategoryLayout?.hide()
        spTrackLayout?.hide()
    }

    /**
     * Maps a fixed band id to preset filter lists. For example, id 4 gives GRADELEVEL
     * ["7","8","9","10"], the full quarter list and the title "Grade 7-10". A null or unmatched id
     * leaves only TITLE "" and FROM_GRADE_MENU in the bundle.
     */
    private fun goToLessonList(gradeLevelId: Int?) {
        val bundle = Bundle()
        // One list is reused for whichever key the branch fills: GRADELEVEL, TRACKS,
        // SUB_CATEGORIES or AGE_GROUPS.
        val tempGradeLevels = ArrayList<String>()
        var title = ""

        // PRE-SCHOOL
        if (gradeLevelId == 1) {
            tempGradeLevels.add("K")
            tempGradeLevels.add("N")
            tempGradeLevels.add("P")
            bundle.putStringArrayList("GRADELEVEL", tempGradeLevels)
            // Grade bands 1-4 put Quarters.all under the PERIODS key, while ids 5 and 6 put
            // Semesters.all under SEMESTER. Ids 7-11 put nothing under SEMESTER.
            bundle.putStringArrayList("PERIODS", Quarters.getAll())

            title = "Pre-school"
        } else if (gradeLevelId == 2) {  // GRADES 1-3
            tempGradeLevels.add("1")
            tempGradeLevels.add("2")
            tempGradeLevels.add("3")
            bundle.putStringArrayList("GRADELEVEL", tempGradeLevels)
            bundle.putStringArrayList("PERIODS", Quarters.getAll())

            title = "Grade 1-3"
        } else if (gradeLevelId == 3) { // GRADES 4-6
            tempGradeLevels.add("4")
            tempGradeLevels.add("5")
            tempGradeLevels.add("6")
            bundle.putStringArrayList("GRADELEVEL", tempGradeLevels)
            bundle.putStringArrayList("PERIODS", Quarters.getAll())

            title = "Grade 4-6"
        } else if (gradeLevelId == 4) { // GRADES 7-10
            tempGradeLevels.add("7")
            tempGradeLevels.add("8")
            tempGradeLevels.add("9")
            tempGradeLevels.add("10")
            bundle.putStringArrayList("GRADELEVEL", tempGradeLevels)
            bundle.putStringArrayList("PERIODS", Quarters.getAll())

            title = "Grade 7-10"
        } else if (gradeLevelId == 5) { // SENIOR HIGH SCHOOL
            // Senior high fills TRACKS instead of GRADELEVEL, so no grade-level key is sent for
            // this band.
            tempGradeLevels.add("art")
            tempGradeLevels.add("acad")
            tempGradeLevels.add("sports")
            tempGradeLevels.add("tvl")
            bundle.putStringArrayList("TRACKS", tempGradeLevels)
            bundle.putStringArrayList("SEMESTER", Semesters.getAll())

            title = "Senior High School"
        } else if (gradeLevelId == 6) { // TERTIARY
            tempGradeLevels.add("c")
            tempGradeLevels.add("e")
            tempGradeLevels.add("ref")
            bundle.putStringArrayList("SUB_CATEGORIES", tempGradeLevels)
            bundle.putStringArrayList("SEMESTER", Semesters.getAll())

            title = "Higher Education"
        } else if (gradeLevelId == 7) { // AGE 3-5
            // Each age band puts a single range string and no period or semester list.
            tempGradeLevels.add("3-5")
            bundle.putStringArrayList("AGE_GROUPS", tempGradeLevels)

            title = "Ages 3-5"
        } else if (gradeLevelId == 8) { // AGE 6-7
            tempGradeLevels.add("6-7")
            bundle.putStringArrayList("AGE_GROUPS", tempGradeLevels)

            title = "Ages 6-7"
        } else if (gradeLevelId == 9) { // AGE 8-10
            tempGradeLevels.add("8-10")
            bundle.putStringArrayList("AGE_GROUPS", tempGradeLevels)

            title = "Ages 8-10"
        } else if (gradeLevelId == 10) { // AGE 11-13
            tempGradeLevels.add("11-13")
            bundle.putStringArrayList("AGE_GROUPS", tempGradeLevels)

            title = "Ages 11-13"
        } else if (gradeLevelId == 11) { // AGE 14-18
            tempGradeLevels.add("14-18")
            bundle.putStringArrayList("AGE_GROUPS", tempGradeLevels)

            title = "Ages 14-18"
        }

        bundle.putString("TITLE", title)
        // The flag marks navigation from this menu; the filter overload below does not set it.
        bundle.putBoolean("FROM_GRADE_MENU", true)
        // Navigation is attempted only while the fragment is attached and has an activity;
        // otherwise the bundle is dropped without error.
        if (isAdded) {
            activity?.let {
                Navigation.findNavController(it, R.id.mainHostFragment)
                        .navigate(R.id.lessonListFragment, bundle)
            }
        }
    }

    /**
     * Builds the bundle from filter selections. A key is added only when its item has a non-null
     * refId. An "all" refId becomes an empty list for grade, subject, track, category and week,
     * but the full list for quarter and semester.
     */
    private fun goToLessonList(
            gradeLevel: BrowseItem? = null,
            subject: BrowseItem? = null,
            track: BrowseItem? = null,
            subjectCategory: BrowseItem? = null,
            quarter: BrowseItem? = null,
            semester: BrowseItem? = null,
            week: BrowseItem? = null,
            ageGroup: BrowseItem? = null,
            searchString: String? = ""
    ) {
        val accessType = appPreference.accessType
        val bundle = Bundle()

        if (gradeLevel?.refId != null) {
            // "ALL_GRADE" sends an empty list under GRADELEVEL. "SHS" and "HED" send no GRADELEVEL
            // key at all. Any other refId, such as "7", sends ["7"].
            if (gradeLevel.refId == "ALL_GRADE") {
                bundle.putStringArrayList("GRADELEVEL", ArrayList())
            } else if (gradeLevel.refId != "SHS" && gradeLevel.refId != "HED") {
                val tempArr = ArrayList<String>()
                tempArr.add(gradeLevel.refId!!)
                bundle.putStringArrayList("GRADELEVEL", tempArr)
            }
        }

        // Limited access ignores the chosen subject and always sends the stored subject list.
        // Parsing is expected to yield a JSON array of strings, so a stored array of 3 strings
        // gives a 3-element SUBJECTS list.
        if (accessType == "limited") {
            val subjs = appPreference.gradeLevelSubjects
            Timber.d("subjects: $subjs")
            val subList = ArrayList<String>()
            try {
                val jsonArray = JSONArray(subjs)
                if (jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        subList.add(jsonArray.getString(i))
                    }
                }
            } catch (e: Exception) {
                // On a parse failure the strings collected so far, possibly none, are still put
                // under SUBJECTS below.
                e.printStackTrace()
            }
            bundle.putStringArrayList("SUBJECTS", subList)
        } else {
            if (subject?.refId != null) {
                if (subject.refId == "ALL_SUBJ") {
                    bundle.putStringArrayList("SUBJECTS", ArrayList())
                } else {
                    val tempArr = ArrayList<String>()
                    tempArr.add(subject.refId!!)
                    bundle.putStringArrayList("SUBJECTS", tempArr)
                }
            }
        }

        if (track?.refId != null) {
            if (track.refId == "ALL_TRACKS") {
                bundle.putStringArrayList("TRACKS", ArrayList())
            } else {
                val tempArr = ArrayList<String>()
                tempArr.add(track.refId!!)
                bundle.putStringArrayList("TRACKS", tempArr)
            }
        }

        if (subjectCategory?.refId != null) {
            if (subjectCategory.refId == "ALL") {
                bundle.putStringArrayList("SUB_CATEGORIES", ArrayList())
            } else {
                val tempArr = ArrayList<String>()
                tempArr.add(subjectCategory.refId!!)
                bundle.putStringArrayList("SUB_CATEGORIES", tempArr)
            }
        }

        if (week?.refId != null) {
            if (week.refId == "ALL_WEEKS") {
                bundle.putStringArrayList("WEEKS", ArrayList())
            } else {
                val tempArr = ArrayList<String>()
                tempArr.add(week.refId!!)
                bundle.putStringArrayList("WEEKS", tempArr)
            }
        }

        if (quarter?.refId != null) {
            if (quarter.refId == "ALL_QUARTERS") {
                // Unlike the other "all" markers, this expands to every quarter instead of an
                // empty list.
                bundle.putStringArrayList("PERIODS", Quarters.getAll())
            } else {
                val tempArr = ArrayList<String>()
                tempArr.add(quarter.refId!!)
                bundle.putStringArrayList("PERIODS", tempArr)
            }
        }

        if (semester?.refId != null) {
            if (semester.refId == "ALL_SEMESTER") {
                bundle.putStringArrayList("SEMESTER", Semesters.getAll())
            } else {
                val tempArr = ArrayList<String>()
                tempArr.add(semester.refId!!)
                bundle.putStringArrayList("SEMESTER", tempArr)
            }
        }

        // The title comes from the grade item's name even when that item is "SHS" or "HED" and no
        // GRADELEVEL key was written.
        bundle.putString("TITLE", gradeLevel?.name ?: "All Grade Levels")

        // The parameter is nullable, so a null search is normalised to an empty string before it
        // is stored.
        bundle.putString("SEARCH", searchString ?: "")

        if (isAdded) {
            activity?.let {
                Navigation.findNavController(it, R.id.mainHostFragment)
                    .navigate(R.id.lessonListFragment, bundle)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the RecyclerView whose view is being destroyed; the field
        // keeps its old adapter until the next onViewCreated replaces it.
        rvGradeLevelList?.adapter = null
    }

    override fun onPause() {
        super.onPause()
        try {
            // unregisterReceiver throws when the receiver is not registered, for example when
            // onResume had no context to register with, so the error is caught here.
            context?.unregisterReceiver(connectionReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is set before registering, so the connectivity state delivered right after
        // registration already reaches this fragment.
        connectionReceiver.connectivityReceiverListener = this
        context?.registerReceiver(connectionReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Views are looked up by id on each change; after the view is destroyed, view is null and the
     * call does nothing.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        if (!isConnected) {
            view?.findViewById<View>(R.id.layoutNoInternet)?.show()
            view?.findViewById<View>(R.id.rvGradeLevelList)?.hide()
        } else {
            view?.findViewById<View>(R.id.layoutNoInternet)?.hide()
            view?.findViewById<View>(R.id.rvGradeLevelList)?.show()
        }
    }
}
