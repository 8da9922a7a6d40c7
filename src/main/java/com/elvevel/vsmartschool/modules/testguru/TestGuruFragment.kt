/*
 * Shows a paged, filterable list of assessments with a horizontal strip of assessment types, a
 * search box and quarter and subject spinners, and opens an assessment's details on tap. Every
 * search, type tap, spinner change and swipe calls fetchAssessment with the current filter fields
 * and isRefresh true, while scrolling to the end of the list calls it with isRefresh false to load
 * more. Results arrive through view model LiveData that init observes and hands to the adapters
 * and spinners. The isLoading and isLimitReached flags are shared by fetchAssessment, its
 * callbacks and the scroll listener.
 */
package com.elvevel.vsmartschool.modules.testguru

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.testguru.AssessmentItem
import com.elvevel.vschoolcore.module.testguru.AssessmentType
import com.elvevel.vschoolcore.module.testguru.TestGuruCallback
import com.elvevel.vschoolcore.module.testguru.TestGuruViewModel
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.hideKeyboard
import com.elvevel.vsmartschool.util.show
import java.util.Locale
import javax.inject.Inject

class TestGuruFragment : Fragment(), Injectable {

    companion object {
        const val TAG = "TEST_GURU_FRAGMENT"
    }


    /**
     * Must be injected before onCreateView runs, because the view model is built from it there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Set in onCreateView; reading it earlier throws, as it is lateinit.
     */
    lateinit var viewModel: TestGuruViewModel
    var itemAdapter: AssessmentItemAdapter? = null
    var typeAdapter: AssessmentTypeAdapter? = null
    /**
     * Two columns; the same instance is given to the item adapter, set on rvList and read by the
     * scroll listener to decide when to page.
     */
    var gridLayoutManager: GridLayoutManager? = null
    /**
     * Both lists are looked up through the activity in init, not through the fragment's own view.
     */
    var rvType: RecyclerView? = null
    var rvList: RecyclerView? = null
    private var layoutNotifs: ConstraintLayout? = null
    /**
     * Set from onLimitReached and reset to false at the start of every fetchAssessment; while true
     * the scroll listener stops requesting further pages.
     */
    var isLimitReached = false
    /**
     * True from the start of fetchAssessment until its list callback succeeds or fails, so
     * scrolling cannot start a second page load meanwhile.
     */
    var isLoading = false

    /**
     * The current filters. They are nullable because spinner items may give a null uid, so every
     * read is coalesced to an empty string before fetching.
     */
    var filterType: String? = ""
    var filterSearch: String? = ""
    var filterSubjectUid: String? = ""
    var filterQuarterUid: String? = ""
    var filterQuarterName: String? = ""
    var filterSubjectName: String? = ""
    /**
     * While these stay 0, the quarter and subject observers reapply the remembered spinner
     * positions each time new spinner data arrives.
     */
    var filterQuarterIndex: Int = 0
    var filterSubjectIndex: Int = 0
    /**
     * Last chosen spinner positions; init does not reset them, so a recreated view can restore its
     * previous selections.
     */
    private var selectedSubject = 0
    private var selectedQuarter = 0
    /**
     * Tracks whether the filter panel is open, toggled by ivFilter.
     */
    private var isShow = false
    private var spQuarterAdapter: GradingFilterAdapter? = null
    private var spSubjectAdapter: SubjectFilterAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Built before inflating so it already exists when onViewCreated runs init.
        viewModel =
            ViewModelProviders.of(this, viewModelFactory)[TestGuruViewModel::class.java]
        return inflater.inflate(R.layout.fragment_testguru, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An exception anywhere in init is only printed, and every setup step after the throwing
        // one is skipped.
        try {
            init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initNotifsButton() {
        // layoutNotifs lives in the host activity's layout; the back button hides it again before
        // leaving.
        layoutNotifs = activity?.findViewById(R.id.layoutNotifs)
        if (layoutNotifs != null) layoutNotifs?.show()
    }

    /**
     * Builds the "filtered by" label. Quarter "First" with subject "Math" gives "FIRST, MATH";
     * quarter alone gives "FIRST, ", trimmed to "FIRST"; no uids leave filters blank and hide the
     * strip.
     */
    private fun filterData(
        quarterUid: String = "",
        subjectUid: String = "",
        quarterName: String = "",
        subjectName: String = ""
    ) {

        var filters = ""
        if (quarterUid.isNotEmpty()) filters += "${quarterName.uppercase(Locale.getDefault())}, "
        if (subjectUid.isNotEmpty()) filters += subjectName.uppercase(Locale.getDefault())

        if (!filters.isBlank()) {
            view?.findViewById<View>(R.id.scrollFilterTypes)!!.show()
            view?.findViewById<TextView>(R.id.tvFilterMessage)?.text =
                getString(R.string.filtered_by) + " " + filters.trimEnd(',', ' ')
        } else {
            view?.findViewById<HorizontalScrollView>(R.id.scrollFilterTypes)?.hide()
        }

    }

    private fun init() {

        initNotifsButton()

        // Text filters start empty each time the view is set up, so the first fetch below is
        // unfiltered apart from spinner selections that arrive later.
        filterSearch = ""
        filterType = ""
        filterSubjectUid = ""
        filterQuarterUid = ""
        filterQuarterName = ""
        filterSubjectName = ""

        // Without a context both adapters stay null and the spinners get no adapter.
        this.context?.let {
            spQuarterAdapter = GradingFilterAdapter(ArrayList(), it)
            spSubjectAdapter = SubjectFilterAdapter(ArrayList(), it)
        }

        view?.findViewById<Spinner>(R.id.spQuarter)?.adapter = spQuarterAdapter
        view?.findViewById<Spinner>(R.id.spSubject)?.adapter = spSubjectAdapter

        this.rvType = this.activity?.findViewById(R.id.rvAssessmentTypes)
        this.rvList = this.activity?.findViewById(R.id.rvAssessmentList)
        this.gridLayoutManager = GridLayoutManager(this.requireContext(), 2)

        this.itemAdapter = AssessmentItemAdapter(this.requireContext(),
            this.gridLayoutManager,
            object : ItemListener {
                override fun onItemClick(item: AssessmentItem) {

                    if (isAdded) {

                        // Clears previously loaded details before the details screen opens for the
                        // tapped item.
                        viewModel.clearAssessmentDetails()

                        if (activity != null) {
                            val bundle = Bundle()
                            bundle.putString("ASSMT_UID", item.uid)
                            bundle.putString(
                                "TEACHER_SUBJECT_SCHED_UID",
                                item.teacherSubjectScheduleUid
                            )
                            // ASSMT_UID and TEACHER_SUBJECT_SCHED_UID identify the tapped item;
                            // FOR_PLAYER is always true from this screen.
                            bundle.putBoolean("FOR_PLAYER", true)

                            activity?.let {
                                Navigation
                                    .findNavController(
                                        it,
                                        R.id.subHostFragment
                                    )
                                    .navigate(
                                        R.id.action_testGuru_to_testGuruDetails,
                                        bundle
                                    )
                            }
                        }
                    }
                }
            })
        this.typeAdapter = AssessmentTypeAdapter(object : TypeListener {
            override fun onTypeClick(type: AssessmentType) {
                // Stored so later pages, swipes and spinner changes keep the chosen type.
                filterType = type.uid.toString()
                // The swipe indicator is switched off because pbLoading shows progress instead.
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeAssessments)?.isRefreshing =
                    false
                fetchAssessment(filterSearch ?: "", type.uid.toString(), filterSubjectUid ?: "", filterQuarterUid ?: "", true)
            }

        })


        this.context?.let {
            this.rvType?.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            this.rvType?.adapter = typeAdapter

            this.rvList?.layoutManager = gridLayoutManager
            this.rvList?.adapter = this.itemAdapter

            // Loads the next page once the end of the list comes into view
            this.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!isLimitReached && !isLoading) {
                        // Pages when the visible rows reach the end: 6 children shown from first
                        // position 14 gives 20, which meets an itemCount of 20, so the next page
                        // is requested with isRefresh false.
                        if (gridLayoutManager!!.childCount + gridLayoutManager!!.findFirstVisibleItemPosition() >= gridLayoutManager!!.itemCount) {
                            fetchAssessment(filterSearch ?: "", filterType ?: "", filterSubjectUid ?: "", filterQuarterUid ?: "", false)
                        }
                    }
                }
            })

            // Observers are bound to viewLifecycleOwner, so they stop when this view is destroyed.
            this.viewModel.getAssessmentTypesData().observe(this.viewLifecycleOwner, {
                typeAdapter?.submitList(it)
            })

            // The progress bar is hidden here, when a new list arrives, not in fetchAssessment's
            // onSuccess.
            this.viewModel.getMyAssessmentListData().observe(this.viewLifecycleOwner, {
                if (isAdded) {
                    view?.findViewById<ProgressBar>(R.id.pbLoading)?.hide()
                }
                itemAdapter?.submitList(it)
            })

        }

        // Only the search action fetches; the typed text is read from the field, not from
        // filterSearch.
        view?.findViewById<EditText>(R.id.etSearch)?.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                val search = view?.findViewById<EditText>(R.id.etSearch)!!.text.toString()


                fetchAssessment(search, filterType ?: "", filterSubjectUid ?: "", filterQuarterUid ?: "", true)
                view?.findViewById<View>(R.id.etSearch)!!.hideKeyboard()
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }

        view?.findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updated on every keystroke, so swipes, type taps, spinner changes and paging use
                // the typed text even if search was never pressed.
                filterSearch = s.toString()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        viewModel.getQuarterData().observe(viewLifecycleOwner, { data ->
            data?.let { gradingPeriods ->

                spQuarterAdapter?.setData(gradingPeriods)

                // Spinner data may arrive after a selection was made, so the remembered position
                // is reapplied once the adapter has the new items.
                if (filterQuarterIndex == 0) {
                    view?.findViewById<Spinner>(R.id.spQuarter)?.setSelection(selectedQuarter)
                }
            }
        })

        viewModel.getSubjectData().observe(viewLifecycleOwner, Observer { data ->
            data?.let { subjects ->
                spSubjectAdapter?.setData(subjects)
                if (filterSubjectIndex == 0) {
                    view?.findViewById<Spinner>(R.id.spSubject)?.setSelection(selectedSubject)
                }
            }
        })

        view?.findViewById<Spinner>(R.id.spQuarter)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {

                    // With a null adapter the item is null and the quarter filter becomes empty in
                    // the fetch below.
                    val q = spQuarterAdapter?.getItem(position)
                    selectedQuarter = position
                    filterQuarterUid = q?.uid

                    fetchAssessment(
                        filterSearch ?: "",
                        filterType ?: "",
                        filterSubjectUid ?: "",
                        q?.uid ?: "",
                        true
                    )
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }

            }


        view?.findViewById<Spinner>(R.id.spSubject)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {

                    val s = spSubjectAdapter?.getItem(position)
                    // Mirrors the quarter listener: the position is remembered and the subject uid
                    // is used for a refreshed fetch.
                    selectedSubject = position
                    filterSubjectUid = s?.uid

                    fetchAssessment(
                        filterSearch ?: "",
                        filterType ?: "",
                        s?.uid ?: "",
                        filterQuarterUid ?: "",
                        true
                    )
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }

            }

        // When a spinner's position changes, setSelection(0) fires its listener, which refetches
        // with the first item's uid; the remembered positions are reset to match.
        view?.findViewById<Button>(R.id.btnClear)?.setOnClickListener {
            view?.findViewById<Spinner>(R.id.spQuarter)?.setSelection(0)
            view?.findViewById<Spinner>(R.id.spSubject)?.setSelection(0)
            selectedSubject = 0
            selectedQuarter = 0
        }

        view?.findViewById<ImageButton>(R.id.ivFilter)?.setOnClickListener {
            // Each tap flips the panel and swaps the icon between filter and close.
            if (this.isShow) {
                view?.findViewById<ConstraintLayout>(R.id.layoutSpinner)?.hide()
                view?.findViewById<ImageButton>(R.id.ivFilter)
                    ?.setBackgroundResource(R.drawable.ic_filter)
                isShow = false
            } else {
                view?.findViewById<ConstraintLayout>(R.id.layoutSpinner)?.show()
                view?.findViewById<ImageButton>(R.id.ivFilter)
                    ?.setBackgroundResource(R.drawable.ic_close_blue)
                isShow = true
            }
        }

        view?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            activity?.let {
                // Hides the activity-level notifications layout that initNotifsButton showed, then
                // goes to the profile screen.
                layoutNotifs?.hide()
                Navigation.findNavController(it, R.id.subHostFragment)
                    .navigate(R.id.action_nav_to_profile)
            }
        }

        view?.findViewById<SwipeRefreshLayout>(R.id.swipeAssessments)?.setOnRefreshListener {
            // Same as a type tap: the swipe spinner is cleared at once and a refreshed fetch uses
            // all current filters.
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeAssessments)?.isRefreshing = false
            fetchAssessment(filterSearch ?: "", filterType ?: "", filterSubjectUid ?: "", filterQuarterUid ?: "", true)
        }

        // Initial load with every filter empty and isRefresh true.
        fetchAssessment(filterSearch ?: "", filterType ?: "", filterSubjectUid ?: "", filterQuarterUid ?: "", true)
    }

    /**
     * Starts a list load with the given filters; isRefresh true asks for a fresh first page, false
     * for the next page. Also triggers grading period, subject and type fetches whose results
     * reach the screen through the observers in init.
     */
    private fun fetchAssessment(
        search: String,
        type: String,
        subject: String,
        quarter: String,
        isRefresh: Boolean
    ) {

        if (isAdded) {
            view?.findViewById<ProgressBar>(R.id.pbLoading)?.show()
        }

        // Setting isLoading before the request blocks the scroll listener, and isLimitReached is
        // cleared so a new search is not treated as already exhausted.
        isLoading = true
        isLimitReached = false

        viewModel.fetchMyAssessmentList(
            search, type, subject, quarter, isRefresh, object : RegularCallback {
                override fun onSuccess() {
                    isLoading = false
                    view?.findViewById<ImageButton>(R.id.ivFilter)?.isEnabled = true
                    view?.findViewById<RecyclerView>(R.id.rvAssessmentList)?.show()
                    view?.findViewById<RecyclerView>(R.id.rvAssessmentTypes)?.show()
                    view?.findViewById<LinearLayout>(R.id.layoutNoInternetCon)?.hide()
                    // Grading periods are fetched first and subjects only after that succeeds; a
                    // failure at either step just ends the chain without a message.
                    viewModel.fetchStudentBatchesAndGradingPeriodsList(object : RegularCallback {
                        override fun onSuccess() {
                            viewModel.fetchStudentSubjects(object : RegularCallback {
                                override fun onSuccess() {}
                                override fun onFailed(error: String?) {
                                }
                            })
                        }

                        override fun onFailed(error: String?) {
                        }
                    })

                }

                override fun onFailed(error: String?) {
                    if (isAdded) {
                        view?.findViewById<ProgressBar>(R.id.pbLoading)?.hide()
                    }

                    // Only this exact error text switches to the offline layout: filter disabled,
                    // panel and lists hidden. Other errors just hide the progress bar.
                    if (error == "No Internet Connection") {
                        view?.findViewById<ImageButton>(R.id.ivFilter)?.isEnabled = false
                        view?.findViewById<ImageButton>(R.id.ivFilter)
                            ?.setBackgroundResource(R.drawable.ic_filter)
                        view?.findViewById<ConstraintLayout>(R.id.layoutSpinner)
                            ?.hide()
                        view?.findViewById<RecyclerView>(R.id.rvAssessmentList)
                            ?.hide()
                        view?.findViewById<RecyclerView>(R.id.rvAssessmentTypes)
                            ?.hide()
                        view?.findViewById<LinearLayout>(R.id.layoutNoInternetCon)
                            ?.show()
                    }

                    // Cleared on every failure so scrolling can retry a page load.
                    isLoading = false
                }
            },
            object :
                TestGuruCallback {
                override fun onLimitReached(isRefresh: Boolean) {
                    // Stores the flag handed back by the view model; while it is true the scroll
                    // listener requests no more pages.
                    isLimitReached = isRefresh
                }
            })
        // Assessment types are requested on every call, including scroll paging; their results
        // reach typeAdapter through the observer in init.
        viewModel.fetchSchoolYearAssessmentTypes(object : RegularCallback {
            override fun onSuccess() {
            }

            override fun onFailed(error: String?) {
            }

        })
    }

}
