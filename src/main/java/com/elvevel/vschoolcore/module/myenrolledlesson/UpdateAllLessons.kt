/*
 * Sets the repository's filtered lesson data to the complete lesson list, clearing any earlier
 * filter.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson

suspend fun updateAllLessons(repository: EnrolledLessonRepository, allLessons: List<CourseLesson>)
{
    repository.filteredData.value = allLessons
}
