/*
 * Callback for a request whose onFinish receives a nullable dlLink and whose onFailed receives an
 * error text.
 */
package com.elvevel.vschoolcore.module.shelf

interface RequestDlEpubCallback {
    fun onFinish(dlLink: String?)
    fun onFailed(error: String)
}
