package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.login.RegularCallback
import kotlinx.coroutines.CoroutineScope

// Yields null when there is no callback to notify
fun deleteCourseLessonSuccess(
        callback: RegularCallback?,
): suspend CoroutineScope.() -> Unit? = {
    callback?.onSuccess()
}
