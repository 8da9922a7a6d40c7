/*
 * Invoking hands the stored, possibly null, section item to onSuccess; a null callback skips the
 * call.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

class SectionItemSuccessHandler(
    private val callback : GetSectionItemCallback?,
    private val sectionItem : SectionItem?
) {

    operator fun invoke(){

        callback?.onSuccess(sectionItem)

    }

}
