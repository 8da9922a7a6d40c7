/*
 * Invoking reports a fixed empty-item failure to the callback, if one is set.
 */
package com.elvevel.vschoolcore.module.lessonplayer

class ResourceItemDownloadEmptyHandler (
    private val callback : UpdateItemDownloadCallback?
) {

    operator fun invoke(){
        callback?.onFailed("Empty Section Item!")
    }
}
