/*
 * Calls the callback's onFailed when one is given; null callbacks are skipped.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.login.RegularCallback

fun deleteCourseLessonNotify(callback: RegularCallback?) {
    callback?.onFailed("")
}
