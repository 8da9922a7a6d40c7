/*
 * Sends Timber messages straight to Android Log, skipping debug ones and routing assert priority
 * to Log.wtf.
 */
package com.elvevel.vschoolcore.util

import android.util.Log
import timber.log.Timber

class ReleaseTree : Timber.DebugTree()
{
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Debug messages are dropped in release builds
        when (priority) {
            Log.DEBUG -> {}
            Log.ASSERT -> Log.wtf(tag, message)
            else -> Log.println(priority, tag, message)
        }
        // The throwable is printed for every priority, debug included, to standard error and apart
        // from the message.
        t?.printStackTrace()
    }

    companion object {
        @JvmStatic
        val MAX_LOG_LENGTH_NEW = 4000
    }
}
