/*
 * Replaces the repository's whole course section list with the given list; nothing is merged.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection

fun setCourseSections(repository: LessonPageRepository, sections: List<CourseSection>) {
    repository.courseSections.value = sections
}
