/*
 * Sets filteredData from filter results, storing null for both a null and an empty list, so
 * observers get one signal for no results.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson

fun updateFilteredData(
    repository: EnrolledLessonRepository,
    filteredResults: List<CourseLesson>?
) {
    repository.filteredData.value =
        if (filteredResults.isNullOrEmpty()) null
        else filteredResults
}
