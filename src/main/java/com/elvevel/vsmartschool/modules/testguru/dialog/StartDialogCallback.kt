/*
 * Outcomes a start-assessment dialog reports back to its host screen.
 */
package com.elvevel.vsmartschool.modules.testguru.dialog

interface StartDialogCallback {
    fun onStartSuccess(assessmentAttemptUid: String)
    fun onFailed(error: String?)
    fun openWebApp()
    fun onClose()
}
