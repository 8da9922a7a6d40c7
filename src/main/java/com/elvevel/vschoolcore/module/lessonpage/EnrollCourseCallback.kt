/*
 * Reports an enrollment result: success, or failure with a message.
 */
package com.elvevel.vschoolcore.module.lessonpage

interface EnrollCourseCallback {
    fun onEnrollSuccess()
    fun onEnrollFailed(e: String)
}
