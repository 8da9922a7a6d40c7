/*
 * Starts downloading one section item after its download dialog is confirmed, checking
 * connectivity first and otherwise telling the user there is no internet.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vsmartschool.util.FileDownloadDialogListener
import timber.log.Timber

class LessonPageDownloadItemListener(private val sectionItem: SectionItem?, private val fragment: LessonPageFragment, private val headerIndex: Int, private val childIndex: Int) : FileDownloadDialogListener {
    override fun onDownload() {
        Timber.v("Downloading File: ${sectionItem?.content}")
        // Used only for logging; a null item or resource list logs null instead of a count.
        val resources = sectionItem?.resources?.size
        Timber.v("Downloading Resources: $resources")
        if (fragment.connectionUtility.isConnected()) {
            // The header and child indices are passed to the fragment unchanged.
            fragment.downloadItemContent(sectionItem, headerIndex, childIndex)
        } else {
            fragment.showNoInternetMessage()
        }
    }

}
