/*
 * Reports a missing section item to the callback as a failure, on the caller's thread.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun notifySectionItemDeleteFailed(callback: RegularCallback?) {
    callback?.onFailed("Empty Section Item!")
}
