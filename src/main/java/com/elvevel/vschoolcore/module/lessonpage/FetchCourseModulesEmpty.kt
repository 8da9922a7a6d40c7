/*
 * Reports an empty-result error to the callback, if one is given.
 */
package com.elvevel.vschoolcore.module.lessonpage

internal fun LessonPageRepository.fetchCourseModulesEmpty(callback: LessonPageQueryCallback?) {
    callback?.onError("Fetch Failed Error Empty Result")
}
