/*
 * Tells the lesson-page query callback, if any, that fetching has finished.
 */
package com.elvevel.vschoolcore.module.lessonpage

fun fetchCourseDataFinish(callback: LessonPageQueryCallback?) {
    callback?.onFinish()
}
