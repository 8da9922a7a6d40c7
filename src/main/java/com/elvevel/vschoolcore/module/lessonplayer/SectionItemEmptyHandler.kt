/*
 * Invoking reports a fixed empty-item failure to any set callback.
 */
package com.elvevel.vschoolcore.module.lessonplayer

class SectionItemEmptyHandler(
    private val callback : GetSectionItemCallback?
) {

    operator fun invoke(){

        callback?.onFailed("Empty Section Item")

    }

}
