/*
 * Callback pair reporting success, or failure with optional error text.
 */
package com.elvevel.vschoolcore.module.profile

interface ProfileCallback {
    fun onProfileSuccess()
    fun onProfileFailed(error: String?)
}
