/*
 * Signals enrollment success to the callback; a null callback does nothing.
 */
package com.elvevel.vschoolcore.module.lessonpage

fun enrollCourseSuccessNotify(callback: EnrollCourseCallback?) {
    callback?.onEnrollSuccess()
}
