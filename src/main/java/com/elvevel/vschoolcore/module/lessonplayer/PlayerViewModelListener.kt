/*
 * Callbacks a player view model uses to report loading start, loaded lesson, exit and error
 * messages.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson

interface PlayerViewModelListener {
    fun onStartLoading()
    fun onFinishLoading(courseLesson: CourseLesson?)

    fun onExit(msg: String?)
    fun onErrorLoading(e: String?)
    fun onErrorSnackbar(e: String?)
}
