/*
 * Deletes the downloaded content of one section item through the fragment's view model after the
 * user confirms a delete dialog.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vsmartschool.util.FileDeleteListener

class LessonPageDeleteItemListener(private val fragment: LessonPageFragment, private val sectionItem: SectionItem?) : FileDeleteListener {
    override fun onDelete() {
        val courseId = fragment.lessonPageViewModel.courseData.value?.getId()
        // Nothing is deleted unless both the item id and the id of the loaded course are known.
        if (sectionItem?.id != null && courseId != null)
            fragment.lessonPageViewModel.deleteSectionItemDownload(sectionItem.id, courseId)
    }

}
