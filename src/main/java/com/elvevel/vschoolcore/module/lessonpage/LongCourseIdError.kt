/*
 * Reports the same missing-course-id message to an optional callback.
 */
package com.elvevel.vschoolcore.module.lessonpage

fun notifyLongCourseIdError(callback: LessonPageQueryCallback?) {
    callback?.onError("NULL COURSE ID");
}
