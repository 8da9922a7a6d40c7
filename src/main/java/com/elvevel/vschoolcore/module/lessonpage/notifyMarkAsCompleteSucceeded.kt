/*
 * Signals a successful mark-as-complete, and does nothing when the callback is null.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.login.RegularCallback

suspend fun notifyMarkAsCompleteSucceeded(callback: RegularCallback?){
	callback?.onSuccess()
}
