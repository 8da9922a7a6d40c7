/*
 * Results a submit dialog reports: earned and total points, failure, exam exit, or close.
 */
package com.elvevel.vsmartschool.modules.testguru.dialog

interface SubmitDialogCallback {
    fun onSubmitSuccess(actualPoints: Double, totalPoints: Double)
    fun onFailed(error: String?)
    fun onExitExam(error: String, details: String)
    fun onClose()
}
