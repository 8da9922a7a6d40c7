/*
 * Declares the operations a lesson display manager calls back into its host for: opening
 * resources, browsing or starting quizzes, refreshing an item's resource, state and complete
 * button, submitting output for a course, deleting content at several levels, and showing a long
 * error snackbar.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

interface DisplayManagerCallback {

    fun openResource(itemResource: ItemResource?)

    fun browseQuiz(sectionItem: SectionItem?)

    /**
     * isRetake tells a retake apart from a first attempt.
     */
    fun startQuiz(sectionItem: SectionItem?, isRetake: Boolean)

    fun updateResource(sectionItem: SectionItem?)

    fun updateSectionItem(sectionItem: SectionItem?)

    fun updateCompleteButton(sectionItem: SectionItem?)

    fun submitOutput(itemContent: SectionItem?, courseId: String?)

    fun deleteResourceItem(sectionItem: SectionItem?)

    fun deleteArticle(sectionItem: SectionItem?)

    fun deleteModuleItem(sectionItem: SectionItem?)

    fun deleteModule(courseSection: CourseSection?)

    fun showSnackErrorLong(e: String)

}
