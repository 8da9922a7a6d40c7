/*
 * Passes lesson fetch requests from the screen to the injected LessonListRepository and hands the
 * repository's lesson LiveData back to observers. fetchAllLessons sends no filters. fetchLessons
 * merges the two period lists into one before delegating. No lesson data is stored here.
 */
package com.elvevel.vschoolcore.module.lessonlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.elvevel.vschoolcore.module.lessonlist.model.LessonItem
import javax.inject.Inject

class LessonListViewModel @Inject constructor(private val repository: LessonListRepository) :
    ViewModel() {

    fun fetchAllLessons() {
        repository.fetchLessons()
    }

    fun fetchLessons(
        gradeLevels: List<String>,
        tracks: List<String>,
        subjects: List<String>,
        weeks: List<String>,
        quarters: List<String>,
        semesters: List<String>,
        categories: List<String>,
        ageGroups: List<String>,
        searchString: String,
        callback: LessonListFetchCallback?,
        isRefresh: Boolean
    ) {
        // Quarters and semesters are sent together as grading periods
        val gradingPeriodList: ArrayList<String> = ArrayList()
        // Quarters come before semesters, so ["Q1"] and ["S1"] become ["Q1", "S1"]; duplicates are
        // kept.
        gradingPeriodList.addAll(quarters)
        gradingPeriodList.addAll(semesters)

        // Categories go third, ahead of subjects, which differs from this method's own parameter
        // order.
        repository.fetchLessons(
            gradeLevels,
            tracks,
            categories,
            subjects,
            weeks,
            gradingPeriodList,
            ageGroups,
            searchString,
            callback,
            isRefresh
        )
    }

    /**
     * Returns the repository's lessonData property as is, without wrapping it.
     */
    fun getLessonList(): LiveData<List<LessonItem>> {
        return repository.lessonData
    }
}
