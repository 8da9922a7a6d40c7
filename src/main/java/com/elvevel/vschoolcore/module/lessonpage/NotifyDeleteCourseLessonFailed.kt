/*
 * Calls the optional callback's onFailed to report a failed course-lesson deletion.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.login.RegularCallback

fun notifyDeleteCourseLessonFailed(callback: RegularCallback?) {
    callback?.onFailed("")
}
