/*
 * Replaces the repository's filteredData with the given lessons as they are, even when the list is
 * empty.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson

fun setFilteredLessons(
    repository: EnrolledLessonRepository,
    lessons: List<CourseLesson>
) {
    repository.filteredData.value = lessons
}
