/*
 * Shows a bottom sheet of spinner filters, fills them from the browse view model, and on Apply
 * reports the chosen items to that view model and to a listener. onCreateView finds the views and
 * attaches empty adapters. When isSummer is true it sets up an age-group layout; otherwise it sets
 * up a grade-level layout with subject, semester, quarter, subject-category and track filters.
 * onViewCreated wires the two buttons and then calls populateFilterMenu, which observes each
 * filter list, fills the matching adapter and re-selects the previously chosen id. In the
 * grade-level layout, the chosen grade level decides which other filters are visible, and Apply
 * reads only the visible ones.
 */
package com.elvevel.vsmartschool.modules.bottomsheetdialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elvevel.vschoolcore.module.browse.BrowseViewModel
import com.elvevel.vschoolcore.module.browse.model.BrowseItem
import com.elvevel.vschoolcore.module.lessonlist.LessonListViewModel
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.modules.browse.BrowseFilterAdapter
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import javax.inject.Inject

import timber.log.Timber

/**
 * Both constructor values have defaults, so Kotlin also emits a no-argument constructor. A
 * fragment the framework re-creates through that constructor gets a null listener and isSummer
 * false.
 */
class FilterMenuFragment(
    var filterMenuFragmentListener: FilterMenuFragmentListener? = null,
    var isSummer: Boolean = false
) : BottomSheetDialogFragment(), Injectable {

    companion object {
        const val ARG_FILTER_MENU_FRAGMENT = "FILTER_MENU_FRAGMENT"
    }

    /**
     * Labels, spinners, their wrapping layouts and their adapters come in matching sets, one per
     * filter. In summer mode only the grade-level and age-group sets are looked up, so the rest
     * stay null.
     */
    private var tvAgeGroup: TextView? = null
    private var tvGradeLevel: TextView? = null
    private var tvQuarter: TextView? = null
    private var tvSemester: TextView? = null
    private var tvSubject: TextView? = null
    private var tvSubjectCategory: TextView? = null
    private var tvTrack: TextView? = null

    private var spSubject: Spinner? = null
    private var spGradeLevel: Spinner? = null
    private var spSemester: Spinner? = null
    private var spQuarter: Spinner? = null
    private var spSubjectCategory: Spinner? = null
    private var spTrack: Spinner? = null
    private var spAgeGroup: Spinner? = null

    private var spSubjectLayout: ConstraintLayout? = null
    private var spGradeLevelLayout: ConstraintLayout? = null
    private var spSemesterLayout: ConstraintLayout? = null
    private var spQuarterLayout: ConstraintLayout? = null
    private var spSubjectCategoryLayout: ConstraintLayout? = null
    private var spTrackLayout: ConstraintLayout? = null
    private var spAgeGroupLayout: ConstraintLayout? = null

    /**
     * Every adapter starts with an empty list and is filled later by setData in
     * populateFilterMenu. An adapter stays null when no context was available in onCreateView, and
     * then every ?. call on it yields null.
     */
    private var spSubjectAdapter: BrowseFilterAdapter? = null
    private var spGradeLevelAdapter: BrowseFilterAdapter? = null
    private var spSemesterAdapter: BrowseFilterAdapter? = null
    private var spQuarterAdapter: BrowseFilterAdapter? = null
    private var spSubjectCategoryAdapter: BrowseFilterAdapter? = null
    private var spTrackAdapter: BrowseFilterAdapter? = null
    private var spAgeGroupAdapter: BrowseFilterAdapter? = null

    lateinit var viewModel: LessonListViewModel
    lateinit var browseViewModel: BrowseViewModel

    /**
     * Must be injected before onCreateView runs, because both view models are built from it there
     * and reading an unset lateinit throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.fragment_filter_menu, container, false)
        // ViewModelProviders.of(this, ...) scopes both view models to this fragment's own store,
        // not to its activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(LessonListViewModel::class.java)

        browseViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(BrowseViewModel::class.java)

        // Grade-level views are looked up in both modes. In summer mode they are hidden afterwards
        // in favour of the age-group row.
        tvGradeLevel = view.findViewById(R.id.tvGradeLevel)
        spGradeLevel = view.findViewById(R.id.spGradeLevel)
        spGradeLevelLayout = view.findViewById(R.id.spGradeLevelLayout)
        val ctx: Context? = context
        if (ctx != null) {
            spGradeLevelAdapter = BrowseFilterAdapter(ArrayList(), ctx)
        }
        spGradeLevel?.adapter = spGradeLevelAdapter


        if (isSummer) {
            spAgeGroup = view.findViewById(R.id.spAgeGroup)
            tvAgeGroup = view.findViewById(R.id.tvAgeGroup)
            spAgeGroupLayout = view.findViewById(R.id.spAgeGroupLayout)
            if (ctx != null) {
                spAgeGroupAdapter = BrowseFilterAdapter(ArrayList(), ctx)
            }
            spAgeGroup?.adapter = spAgeGroupAdapter

            // Swaps the visible row: the age-group label and spinner take the place of the
            // grade-level ones.
            tvGradeLevel?.hide()
            spGradeLevelLayout?.hide()
            tvAgeGroup?.show()
            spAgeGroupLayout?.show()
        } else {
            spSubject = view.findViewById(R.id.spSubject)
            spGradeLevel = view.findViewById(R.id.spGradeLevel)
            spSemester = view.findViewById(R.id.spSemester)
            spQuarter = view.findViewById(R.id.spQuarter)
            spSubjectCategory = view.findViewById(R.id.spSubjectCategories)
            spTrack = view.findViewById(R.id.spTracks)

            tvSubject = view.findViewById(R.id.tvSubject)
            tvSemester = view.findViewById(R.id.tvSemester)
            tvQuarter = view.findViewById(R.id.tvQuarter)
            tvSubjectCategory = view.findViewById(R.id.tvSubjectCategories)
            tvTrack = view.findViewById(R.id.tvTracks)

            spSubjectLayout = view.findViewById(R.id.spSubjectLayout)
            spSemesterLayout = view.findViewById(R.id.spSemesterLayout)
            spQuarterLayout = view.findViewById(R.id.spQuarterLayout)
            spSubjectCategoryLayout = view.findViewById(R.id.spSubjectCategoriesLayout)
            spTrackLayout = view.findViewById(R.id.spTracksLayout)
            // The five adapters are created together, so either all of them exist or, without a
            // context, none do.
            if (ctx != null) {
                spSubjectAdapter = BrowseFilterAdapter(ArrayList(), ctx)
                spSemesterAdapter = BrowseFilterAdapter(ArrayList(), ctx)
                spQuarterAdapter = BrowseFilterAdapter(ArrayList(), ctx)
                spSubjectCategoryAdapter = BrowseFilterAdapter(ArrayList(), ctx)
                spTrackAdapter = BrowseFilterAdapter(ArrayList(), ctx)
            }
            spSubject?.adapter = spSubjectAdapter
            spSemester?.adapter = spSemesterAdapter
            spQuarter?.adapter = spQuarterAdapter
            spSubjectCategory?.adapter = spSubjectCategoryAdapter
            spTrack?.adapter = spTrackAdapter

        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnApply = view?.findViewById<Button>(R.id.btnApply)
        // Apply dismisses the sheet and then collects the selected item of each filter read in the
        // current mode. Any filter that is not read stays null.
        btnApply?.setOnClickListener {
            dismiss()

            var agf: BrowseItem? = null
            var ggf: BrowseItem? = null
            var subf: BrowseItem? = null
            var trackf: BrowseItem? = null
            var catf: BrowseItem? = null
            var quarterf: BrowseItem? = null
            var semesterf: BrowseItem? = null

            // Summer mode reads only the age group, so the grade level and every other filter are
            // passed on as null.
            if (isSummer) {
                agf = spAgeGroupAdapter?.getItem(spAgeGroup!!.selectedItemPosition)

                if (null == "All") {
                    filterMenuFragmentListener?.onGradeLevelHeader("All")
                } else {
                    val title = agf?.name ?: ""
                    filterMenuFragmentListener?.onGradeLevelHeader(title)
                }
            } else {
                ggf = spGradeLevelAdapter?.getItem(spGradeLevel!!.selectedItemPosition)

                // An item named "All" becomes the header "All Grade Levels", and so does an
                // unresolved item. Any other name, for example "Grade 7", is passed through
                // unchanged.
                if (ggf?.name == "All") {
                    filterMenuFragmentListener?.onGradeLevelHeader("All Grade Levels")
                } else {
                    val title = ggf?.name ?: "All Grade Levels"
                    filterMenuFragmentListener?.onGradeLevelHeader(title)
                }

                // Each optional filter follows the same rule. It is null if its spinner was never
                // looked up (summer mode) or its layout is not VISIBLE; otherwise it is the
                // adapter item at the selected position. With refId "P", for example,
                // displayPreschool leaves only the quarter layout shown, so subject, track,
                // category and semester all come out null.
                subf = if (spSubject != null) {
                    if (spSubjectLayout!!.visibility == View.VISIBLE) {
                        spSubjectAdapter?.getItem(spSubject!!.selectedItemPosition)
                    } else {
                        null
                    }
                } else {
                    null
                }

                trackf = if (spTrack != null) {
                    if (spTrackLayout!!.visibility == View.VISIBLE) {
                        spTrackAdapter?.getItem(spTrack!!.selectedItemPosition)
                    } else {
                        null
                    }
                } else {
                    null
                }

                catf = if (spSubjectCategory != null) {
                    if (spSubjectCategoryLayout!!.visibility == View.VISIBLE) {
                        spSubjectCategoryAdapter?.getItem(spSubjectCategory!!.selectedItemPosition)
                    } else {
                        null
                    }
                } else {
                    null
                }

                quarterf = if (spQuarter != null) {
                    if (spQuarterLayout!!.visibility == View.VISIBLE) {
                        spQuarterAdapter?.getItem(spQuarter!!.selectedItemPosition)
                    } else {
                        null
                    }
                } else {
                    null
                }

                semesterf = if (spSemester != null) {
                    if (spSemesterLayout!!.visibility == View.VISIBLE) {
                        spSemesterAdapter?.getItem(spSemester!!.selectedItemPosition)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            // Passes only ids, in the order grade level, subject, category, track, semester,
            // quarter, age group.
            browseViewModel.setChosenFilters(
                ggf?.id, subf?.id, catf?.id, trackf?.id, semesterf?.id, quarterf?.id, agf?.id
            )
            // The listener receives the items themselves in a different order: grade, subject,
            // track, category, quarter, semester, a null seventh argument, then age group. When
            // adding a filter, keep this argument list and the setChosenFilters call in step.
            filterMenuFragmentListener?.onFilterSelectedItem(
                ggf,
                subf,
                trackf,
                catf,
                quarterf,
                semesterf,
                null,
                agf
            )
        }

        // Close only dismisses the sheet. It calls neither setChosenFilters nor the listener.
        val btnClose = view?.findViewById<Button>(R.id.btnClose)
        btnClose?.setOnClickListener {
            dismiss()
        }

        // The observers registered here are bound to viewLifecycleOwner. They stop when this view
        // is destroyed and are registered again each time the view is recreated.
        populateFilterMenu()
    }

    /**
     * Hides every optional filter label and layout, but never grade level or age group. Each
     * display method calls this first so that only its own filters end up visible.
     */
    private fun hideAll() {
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
     * Default grade-level group: shows the subject and quarter filters and passes 4 to setQuarter.
     */
    private fun displaySubjectFilter() {
        hideAll()
        browseViewModel.setQuarter(4)

        spSubjectLayout?.show()
        tvSubject?.show()

        tvQuarter?.show()
        spQuarterLayout?.show()
    }

    /**
     * Group for refId "HED": shows the subject-category and semester filters and passes 4 to
     * setSemester.
     */
    private fun displayHighEd() {
        hideAll()
        browseViewModel.setSemester(4)

        spSubjectCategoryLayout?.show()
        tvSubjectCategory?.show()

        spSemesterLayout?.show()
        tvSemester?.show()
    }

    /**
     * Group for refId "SHS": shows the track and semester filters and passes 2 to setSemester.
     */
    private fun displaySHS() {
        hideAll()
        browseViewModel.setSemester(2)

        spTrackLayout?.show()
        tvTrack?.show()

        spSemesterLayout?.show()
        tvSemester?.show()
    }

    /**
     * Group for refId "P": shows only the quarter filter and passes 4 to setQuarter.
     */
    private fun displayPreschool() {
        hideAll()
        browseViewModel.setQuarter(4)

        spQuarterLayout?.show()
        tvQuarter?.show()
    }

    /**
     * Each observer follows one pattern. It ignores a null list, hands the list to its adapter,
     * and, when the stored chosen id is greater than zero, selects the first position whose id
     * matches. For example, ids [3, 7, 9] with chosen grade level 7 select position 1. A chosen id
     * of 0, or one missing from the list, leaves the spinner's current selection.
     */
    private fun populateFilterMenu() {
        if (isSummer) {
            browseViewModel.getAgeGroupsFilters().observe(viewLifecycleOwner) {
                if (it != null) {
                    spAgeGroupAdapter?.setData(it)

                    if (browseViewModel.getChosenAgeGroup() > 0) {
                        for (index in it.indices) {
                            if (browseViewModel.getChosenAgeGroup() == it[index].id) {
                                spAgeGroup?.setSelection(index)
                                break
                            }
                        }
                    }
                }
            }
        } else {
            // The grade-level selection drives the visibility of the other filters through the
            // listener set below, so it also decides which of them Apply reads.
            browseViewModel.getGradeLevelFilters().observe(viewLifecycleOwner) {
                if (it != null) {
                    spGradeLevelAdapter?.setData(it)

                    if (browseViewModel.getChosenGradeLevel() > 0) {
                        for (index in it.indices) {
                            if (browseViewModel.getChosenGradeLevel() == it[index].id) {
                                spGradeLevel?.setSelection(index)
                                break
                            }
                        }
                    }
                }
            }
            browseViewModel.getSubjectFilters().observe(viewLifecycleOwner) {
                if (it != null) {
                    spSubjectAdapter?.setData(it)

                    if (browseViewModel.getChosenSubject() > 0) {
                        for (index in it.indices) {
                            if (browseViewModel.getChosenSubject() == it[index].id) {
                                spSubject?.setSelection(index)
                                break
                            }
                        }
                    }
                }
            }
            browseViewModel.getQuarterFilters().observe(viewLifecycleOwner) {
                if (it != null) {
                    spQuarterAdapter?.setData(it)
                    if (browseViewModel.getChosenQuarter() > 0) {
                        for (index in it.indices) {
                            if (browseViewModel.getChosenQuarter() == it[index].id) {
                                spQuarter?.setSelection(index)
                                break
                            }
                        }
                    }
                }
            }
            browseViewModel.getTrackFilters().observe(viewLifecycleOwner) {
                if (it != null) {
                    spTrackAdapter?.setData(it)
                    if (browseViewModel.getChosenTrack() > 0) {
                        for (index in it.indices) {
                            if (browseViewModel.getChosenTrack() == it[index].id) {
                                spTrack?.setSelection(index)
                                break
                            }
                        }
                    }
                }
            }
            browseViewModel.getSemesterFilters().observe(viewLifecycleOwner) {
                if (it != null) {
                    spSemesterAdapter?.setData(it)
                    if (browseViewModel.getChosenSemester() > 0) {
                        for (index in it.indices) {
                            if (browseViewModel.getChosenSemester() == it[index].id) {
                                spSemester?.setSelection(index)
                                break
                            }
                        }
                    }
                }
            }
            browseViewModel.getSubCategoryFilters().observe(viewLifecycleOwner) {
                if (it != null) {
                    spSubjectCategoryAdapter?.setData(it)
                    if (browseViewModel.getChosenSubjectCategory() > 0) {
                        for (index in it.indices) {
                            if (browseViewModel.getChosenSubjectCategory() == it[index].id) {
                                spSubjectCategory?.setSelection(index)
                                break
                            }
                        }
                    }
                }
            }

            // Set only in the grade-level layout, so in summer mode filter visibility never
            // changes. Spinner reports selection changes made by setSelection in the observer
            // above as well as by the user, so restoring a saved grade level also switches the
            // visible filter group.
            spGradeLevel?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Both reads use spGradeLevelAdapter!!, so this listener depends on the
                    // adapter having been created in onCreateView.
                    Timber.d("Filter Selected: ${spGradeLevelAdapter!!.getItem(position).name}")

                    // The group is chosen by refId, not by the display name. "SHS", "HED" and "P"
                    // each have their own method, and any other value falls to
                    // displaySubjectFilter.
                    val item = spGradeLevelAdapter!!.getItem(position)
                    Timber.d("Selected Grade Level ${item.refId}")

                    // Each grade level group shows its own set of filters
                    when (item.refId) {
                        "SHS" -> displaySHS()
                        "HED" -> displayHighEd()
                        "P" -> displayPreschool()
                        else -> displaySubjectFilter()
                    }
                }
            }
        }
    }

}
