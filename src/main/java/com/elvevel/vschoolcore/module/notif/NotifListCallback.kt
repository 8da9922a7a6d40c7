/*
 * Adds onLimitReached, which passes a Boolean, to RegularCallback.
 */
package com.elvevel.vschoolcore.module.notif

import com.elvevel.vschoolcore.module.login.RegularCallback

interface NotifListCallback: RegularCallback {
    fun onLimitReached(result: Boolean)
}
