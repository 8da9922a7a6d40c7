/*
 * Callback that reports either a name string or a failure message.
 */
package com.elvevel.vschoolcore.module.lessonpage.model

interface ItemTypeCallback{

    fun onSuccess(name:String)
    fun onFailed(e:String)

}
