/*
 * Reports that the lesson to delete was not found, through onFailed; a null callback is skipped.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.elvevel.vschoolcore.module.login.RegularCallback

fun deleteCourseLessonNotFound(callback: RegularCallback?) {
    callback?.onFailed("")
}
