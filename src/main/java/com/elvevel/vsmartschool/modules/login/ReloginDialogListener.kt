/*
 * Receives the success or failure of ReloginDialog's relogin attempt.
 */
package com.elvevel.vsmartschool.modules.login

interface ReloginDialogListener {
    fun onSuccess()
    fun onFailed()
}
