/*
 * Week codes: getAll builds a fresh list "w1" through "w10" on each call, leaving out ALL.
 */
package com.elvevel.vschoolcore.util

class Weeks {
    companion object {
        const val ALL = "ALL_WEEKS"

        fun getAll(): ArrayList<String> {
            val weeks = arrayListOf<String>()

            for (i in 1..10) {
                weeks.add("w$i")
            }

            return weeks
        }
    }
}
