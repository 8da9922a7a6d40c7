/*
 * Notifies that logout has finished; it has no failure path.
 */
package com.elvevel.vschoolcore.module.login

interface LogoutCallback {
    fun onLogoutSuccess()
}
