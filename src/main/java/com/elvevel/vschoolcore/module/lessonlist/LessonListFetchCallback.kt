/*
 * Receives the outcome of a filtered lesson fetch: success, or an error message that may be null.
 */
package com.elvevel.vschoolcore.module.lessonlist

interface LessonListFetchCallback {
    fun onSuccess()
    fun onError(e: String?)
}
