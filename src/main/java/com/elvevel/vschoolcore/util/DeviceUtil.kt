/*
 * Returns the device's Android ID from secure settings, or a fixed literal string when no context
 * is given.
 */
package com.elvevel.vschoolcore.util

import android.content.Context
import android.provider.Settings
import kotlin.jvm.JvmStatic

class DeviceUtil {
    companion object {
        @JvmStatic
        fun getAndroidId(context: Context?): String {
            return if (context != null) {
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } else {
                "1234567890abcde"
            }
        }
    }
}
