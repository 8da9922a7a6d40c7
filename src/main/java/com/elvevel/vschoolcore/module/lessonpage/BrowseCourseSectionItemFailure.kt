/*
 * Builds a suspend CoroutineScope block that reports a fixed browse-failure message to an optional
 * callback.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.login.RegularCallback
import kotlinx.coroutines.CoroutineScope

fun browseCourseSectionItemFailure(
        callback: RegularCallback?
): suspend CoroutineScope.() -> Unit = {
    callback?.onFailed("Failed to browse course section item!")
}
