/*
 * Reports an empty course to the optional callback as an enrollment failure.
 */
package com.elvevel.vschoolcore.module.lessonpage

fun enrollCourseEmptyNotify(callback: EnrollCourseCallback?) {
    callback?.onEnrollFailed("Course is empty!")
}
