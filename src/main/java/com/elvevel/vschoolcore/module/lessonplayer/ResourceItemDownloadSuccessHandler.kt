/*
 * Invoking hands the stored, possibly null, section item to onSuccess; with no callback it does
 * nothing.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

class ResourceItemDownloadSuccessHandler (
    private val callback : UpdateItemDownloadCallback?,
    private val sectionItem : SectionItem?
) {

    operator fun invoke() = callback?.onSuccess(sectionItem)
}
