/*
 * General success or failure callback with an optional error message.
 */
package com.elvevel.vschoolcore.module.login

interface RegularCallback {
    fun onSuccess()

    fun onFailed(error: String?)
}
