/*
 * Small string helpers: an integer check, and date conversions built on SimpleDateFormat.
 * formatDateString chains convertServerStringToDate with a pattern the caller supplies. The date
 * methods never throw; on failure they print the stack trace and return null or "".
 */
package com.elvevel.vschoolcore.util

import java.text.SimpleDateFormat
import java.util.Date

class StringUtil {
    companion object {
        @JvmStatic
        fun checkIfInteger(str: String): Boolean {
            try {
                // check if string is convertible to int.
                val isNum = str.toIntOrNull()

                if (isNum != null)
                    return true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        @JvmStatic
        fun convertDateToString(date: Date, format: String): String {
            try {
                // An invalid pattern makes this constructor throw, which lands in the catch and
                // yields "". Output uses the default locale and time zone.
                val formatter = SimpleDateFormat(format)
                return formatter.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

        @JvmStatic
        fun convertServerStringToDate(dateString: String?): Date? {
            if (!dateString.isNullOrEmpty()) {
                try {

                    // Day and month names are parsed in the default locale. parse reads from the
                    // start and may ignore trailing text, while a string it cannot read throws and
                    // gives null.
                    val formatter: SimpleDateFormat = SimpleDateFormat("EEE MMM d yyyy HH:mm:ss zzzz")

                    return formatter.parse(dateString)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return null
        }

        @JvmStatic
        fun formatDateString(date: String, format: String?): String {
            if (!format.isNullOrEmpty()) {
                try {
                    val formatter = SimpleDateFormat (format)

                    // The input must follow the server pattern above. If it does not parse, the
                    // result is "", the same as for a null or empty format.
                    val parsed = convertServerStringToDate(date)
                    if (parsed != null)
                        return formatter.format(parsed)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return ""
        }
    }
}
