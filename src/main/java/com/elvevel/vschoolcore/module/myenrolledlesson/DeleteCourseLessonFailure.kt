/*
 * Reports a failed lesson deletion through onFailed when a callback is given.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.elvevel.vschoolcore.module.login.RegularCallback

fun deleteCourseLessonFailure(callback: RegularCallback?) {
    callback?.onFailed("")
}
