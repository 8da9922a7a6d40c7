/*
 * Defines the age-group codes used as track values and turns each into a display label; getAll
 * lists every concrete group but leaves out the ALL marker.
 */
package com.elvevel.vschoolcore.util

class AgeGroups {
    companion object {
        const val ALL = "ALL_AGE_GROUPS"
        const val GROUP_3_5 = "3-5"
        const val GROUP_6_7 = "6-7"
        const val GROUP_8_10 = "8-10"
        const val GROUP_11_13 = "11-13"
        const val GROUP_14_18 = "14-18"

        fun getAll(): ArrayList<String> {
            return arrayListOf(GROUP_3_5, GROUP_6_7, GROUP_8_10, GROUP_11_13, GROUP_14_18)
        }

        /**
         * Null, ALL or any unrecognised code gives an empty string; for example "8-10" gives "Ages
         * 8-10".
         */
        fun getAgeGroupString(track: String?): String {
            var ageGroup: String = ""
            when(track) {
                ALL -> {}
                GROUP_3_5 -> ageGroup = "Ages 3-5"
                GROUP_6_7 -> ageGroup = "Ages 6-7"
                GROUP_8_10 -> ageGroup = "Ages 8-10"
                GROUP_11_13 -> ageGroup = "Ages 11-13"
                GROUP_14_18 -> ageGroup = "Ages 14-18"
            }
            return ageGroup
        }

    }
}
