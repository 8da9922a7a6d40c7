/*
 * Reports the deletion of obsolete item content as a success to an optional callback.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun notifyObsoleteItemContentDeleted(callback: RegularCallback?) {
    callback?.onSuccess()
}
