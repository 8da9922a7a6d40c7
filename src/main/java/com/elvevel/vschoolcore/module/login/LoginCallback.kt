/*
 * Defines how a login attempt reports success or an optional error message.
 */
package com.elvevel.vschoolcore.module.login

interface LoginCallback {
    fun onLoginSuccess()

    fun onLoginFailed(error: String?)
}
