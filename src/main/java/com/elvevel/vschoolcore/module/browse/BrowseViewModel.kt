/*
 * Exposes the browse screen's filter lists and the user's chosen filter ids by delegating every
 * call to BrowseRepository, so the view model holds no browse data of its own. Filter lists arrive
 * as LiveData that the repository fills; chosen ids are written through setChosenFilters and read
 * back through the getChosen getters, and clearChosenFilters resets them in the repository.
 */
package com.elvevel.vschoolcore.module.browse

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.elvevel.vschoolcore.module.browse.model.BrowseItem
import com.elvevel.vschoolcore.module.browse.model.GradeLevel
import javax.inject.Inject

class BrowseViewModel @Inject constructor(
    private val context: Context,
    private val repo: BrowseRepository
) :
    ViewModel() {

    /**
     * Custom getters re-read the repository property on every access, so observers see whatever
     * LiveData the repository currently holds.
     */
    val gradeLevels: LiveData<List<GradeLevel>> get() = repo.getGradeLevelList

    val ageGroups: LiveData<List<GradeLevel>> get() = repo.getAgeGroupList

    fun getGradeLevelFilters() : LiveData<ArrayList<BrowseItem>> = repo.gradeLevelFilters
    fun getTrackFilters() : LiveData<ArrayList<BrowseItem>> = repo.trackFilters
    fun getSemesterFilters(): LiveData<ArrayList<BrowseItem>> = repo.semesterFilters
    fun getSubCategoryFilters(): LiveData<ArrayList<BrowseItem>> = repo.subCategoryFilters
    fun getSubjectFilters(): LiveData<ArrayList<BrowseItem>> = repo.subjectFilters
    fun getQuarterFilters(): LiveData<ArrayList<BrowseItem>> = repo.quarterFilters
    fun getWeekFilters(): LiveData<ArrayList<BrowseItem>> = repo.weekFilters

    /**
     * Returns the list repo.fetchSemester builds for the given total; nothing is stored in the
     * view model.
     */
    fun setSemester(total:Int): ArrayList<BrowseItem> {
       return repo.fetchSemester(total)
    }

    fun setQuarter(total: Int): ArrayList<BrowseItem> {
        return repo.fetchQuarters(total)
    }

    fun getAgeGroupsFilters(): LiveData<ArrayList<BrowseItem>> = repo.ageGroupFilters

    /**
     * Every id not passed defaults to 0, so calling setChosenFilters(gradeLevelId = 5) sends 5
     * followed by six zeros rather than leaving the other choices untouched.
     */
    fun setChosenFilters(gradeLevelId: Int? = 0,
                         subjectId: Int? = 0,
                         subCategoryId: Int? = 0,
                         trackId: Int? = 0,
                         semesterId: Int? = 0,
                         quarterId: Int? = 0,
                         ageGroupId: Int? = 0
    ) {
        // Null collapses to 0 here, so the repository cannot tell a null argument from an omitted
        // one or an explicit 0.
        repo.setChosenFilters(gradeLevelId ?: 0,
            subjectId ?: 0, subCategoryId ?: 0,
            trackId ?: 0, semesterId ?: 0,
            quarterId ?: 0, ageGroupId ?: 0)
    }

    /**
     * These getters read the repository on each call, so they reflect the latest setChosenFilters
     * or clearChosenFilters.
     */
    fun getChosenGradeLevel() : Int = repo.chosenGradeLevel
    fun getChosenSubject() : Int = repo.chosenSubject
    fun getChosenSubjectCategory(): Int = repo.chosenSubCategory
    fun getChosenTrack(): Int = repo.chosenTrack
    fun getChosenSemester(): Int = repo.chosenSemester
    fun getChosenQuarter(): Int = repo.chosenQuarter

    fun getChosenAgeGroup(): Int = repo.chosenAgeGroup

    fun clearChosenFilters() {
        repo.clearChosenFilters()
    }
}
