/*
 * Passes every enrolled-lesson request from the UI straight to the injected
 * EnrolledLessonRepository and keeps no state of its own. The fetch, offline-load, filter-clearing
 * and search-flag calls return nothing, so their results appear in the repository LiveData that
 * the two properties expose.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import javax.inject.Inject

class EnrolledLessonViewModel @Inject constructor(private val lessonRepository: EnrolledLessonRepository) : ViewModel() {

    /**
     * This is read once at construction, so it keeps that LiveData instance even if the repository
     * later replaces its field; enrolledCourses below reads the repository again on every access.
     */
    var myEnrolledCourses: LiveData<List<CourseLesson>> =
        lessonRepository.enrolledCoursesData

    val enrolledCourses : LiveData<List<CourseLesson>> get() = lessonRepository.enrolledCourses

    fun fetchEnrolledCourses(
        refresh: Boolean,
        searchString: String?,
        gradeLevels: ArrayList<String>? = null,
        callback: RegularCallback? = null
    ) {
        lessonRepository.getEnrolledCourses(refresh, searchString, gradeLevels, callback)
    }

    fun removeSearchedData() {
        lessonRepository.deleteFilterData()
    }

    fun getOfflineData(refresh: Boolean, searchString: String? = null) {
       lessonRepository.updateLessonListOffline(refresh,searchString)
    }

    fun getUid(): Long? {
        return lessonRepository.getUid()
    }

    fun setInSearch(search: Boolean) {
        lessonRepository.insearch = search
    }


}
