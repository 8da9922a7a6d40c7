/*
 * Result callback for the download-reset tasks: updated section item or error message.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

interface UpdateItemDownloadCallback {
    fun onSuccess(sectionItem: SectionItem?)

    fun onFailed(e: String?)
}
