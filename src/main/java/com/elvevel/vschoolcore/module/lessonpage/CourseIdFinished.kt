/*
 * Tells an optional callback that the course-id step has finished.
 */
package com.elvevel.vschoolcore.module.lessonpage

fun notifyCourseIdFinished(callback: LessonPageQueryCallback?) {
    callback?.onFinish();
}
