/*
 * Reports a completed lesson deletion through onSuccess when a callback is given.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.elvevel.vschoolcore.module.login.RegularCallback

fun deleteCourseLessonSuccess(callback: RegularCallback?) {
    callback?.onSuccess()
}
