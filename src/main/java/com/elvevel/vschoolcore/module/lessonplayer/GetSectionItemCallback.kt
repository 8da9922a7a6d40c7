/*
 * Callback that hands back a SectionItem, which may be null even on success, or a nullable failure
 * message.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

interface GetSectionItemCallback {
    fun onSuccess(sectionItem:SectionItem? )
    fun onFailed(e:String?)

}
