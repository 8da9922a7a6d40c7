/*
 * Callback that reports an item count on success, or a failure message that may be null.
 */
package com.elvevel.vschoolcore.module.lessonplayer

interface DeleteModulesCallback {
    fun onSuccess(noOfItems:Int)
    fun onFailed(e:String?)
}
