/*
 * A new list is built on each call, so a caller may change it without affecting other callers.
 */
package com.elvevel.vschoolcore.util

class Quarters {
    companion object {
        /**
         * Returns the four quarter keys "q1" to "q4".
         */
        fun getAll() : ArrayList<String> {
            var quarters = arrayListOf<String>()

            for (i in 1..4) {
                quarters.add("q"+i)
            }

            return quarters
        }
    }
}
