/*
 * Starts downloading a whole course section when its download dialog is confirmed, or shows the
 * no-internet message while the device is offline.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vsmartschool.util.FileDownloadDialogListener

class LessonPageDownloadSectionListener(private val fragment: LessonPageFragment, private val section: CourseSection, private val headerIndex: Int, private val courseLesson: CourseLesson?) : FileDownloadDialogListener {
    override fun onDownload() {
        if (fragment.connectionUtility.isConnected()) {
            // Unlike the delete listener, the section is non-null here; the header index and the
            // possibly null lesson are forwarded as received.
            fragment.downloadModule(section, headerIndex, courseLesson)
        } else {
            fragment.showNoInternetMessage()
        }
    }

}
