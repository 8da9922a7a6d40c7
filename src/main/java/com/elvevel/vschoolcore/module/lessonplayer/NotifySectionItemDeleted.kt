/*
 * Reports success to the callback on the caller's thread, and does nothing if the callback is
 * null.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun notifySectionItemDeleted(callback: RegularCallback?) {
    callback?.onSuccess()
}
