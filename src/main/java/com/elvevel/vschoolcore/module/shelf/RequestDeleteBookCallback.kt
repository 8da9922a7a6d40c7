/*
 * Callback for a delete request, which either finishes or fails with an error text.
 */
package com.elvevel.vschoolcore.module.shelf

interface RequestDeleteBookCallback {
    fun onFinish()
    fun onFailed(error: String)
}
