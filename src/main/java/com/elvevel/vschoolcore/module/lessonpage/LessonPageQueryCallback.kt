/*
 * Follows a lesson page query: start, finish, or error with a message.
 */
package com.elvevel.vschoolcore.module.lessonpage

interface LessonPageQueryCallback {
    fun onStart()
    fun onFinish()
    fun onError(e: String)
}
