/*
 * Deletes a whole course section's downloads through the fragment's view model once its delete
 * dialog is confirmed.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vsmartschool.util.FileDeleteListener

class LessonPageDeleteSectionListener(private val fragment: LessonPageFragment, private val section: CourseSection?) : FileDeleteListener {
    override fun onDelete() {
        val courseId = fragment.lessonPageViewModel.courseData.value?.getId()
        // Skips silently when the section is null or the course data has not loaded yet.
        if (section != null && courseId != null)
            fragment.lessonPageViewModel.deleteCourseSection(section.id, courseId)
    }

}
