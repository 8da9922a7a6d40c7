/*
 * Callback pair for a dialog's positive and negative button presses.
 */
package com.elvevel.vsmartschool.modules.testguru.dialog

interface PlayerDialogCallback {
    fun onPositiveBtn()
    fun onNegativeBtn()
}
