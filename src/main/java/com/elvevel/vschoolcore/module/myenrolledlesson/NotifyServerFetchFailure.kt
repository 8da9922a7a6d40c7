/*
 * Tells the caller through onFailed that the server fetch failed and suggests logging in again.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.elvevel.vschoolcore.module.login.RegularCallback

fun notifyServerFetchFailure(callback: RegularCallback?) {
    callback?.onFailed("Cannot fetch from the server. Try to relogin.")
}
