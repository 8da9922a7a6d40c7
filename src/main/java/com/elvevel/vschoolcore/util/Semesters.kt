/*
 * Semester codes: getAll builds a fresh list "s1" through "s4" on each call, leaving out ALL.
 */
package com.elvevel.vschoolcore.util

class Semesters {
    companion object {
        const val ALL = "ALL_SEMESTER"

        fun getAll() : ArrayList<String> {
            var semesters = arrayListOf<String>()

            for (i in 1..4) {
                semesters.add("s"+i)
            }

            return semesters
        }
    }
}
