/*
 * Stores search results as the repository's filtered data, storing null instead of an empty list
 * so that "no matches" reads as no data.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson

suspend fun setFilteredLessons(repository: EnrolledLessonRepository, filteredResults: List<CourseLesson>?)
{
    if (!filteredResults.isNullOrEmpty())
        repository.filteredData.value = filteredResults
    else
        repository.filteredData.value = null
}
