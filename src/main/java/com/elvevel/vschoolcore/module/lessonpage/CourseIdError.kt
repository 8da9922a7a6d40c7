/*
 * Reports a missing course id to the callback, if one is given.
 */
package com.elvevel.vschoolcore.module.lessonpage

fun notifyCourseIdError(callback: LessonPageQueryCallback?) {
    callback?.onError("NULL COURSE ID");
}
