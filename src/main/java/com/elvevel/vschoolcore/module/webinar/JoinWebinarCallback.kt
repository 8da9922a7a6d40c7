/*
 * Reports joinWebinar's outcome: lesson, webinar and URL, or a failure message.
 */
package com.elvevel.vschoolcore.module.webinar

interface JoinWebinarCallback {
    fun onSuccess(lessonUuid: String, webinarUuid: String, webinarUrl: String)
    fun onFailed(e: String)
}
