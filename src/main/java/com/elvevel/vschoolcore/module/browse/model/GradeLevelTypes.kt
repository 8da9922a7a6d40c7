/*
 * Maps the fixed grade label strings to a grade number, either as an Int or as a String code. Both
 * lookups use exact, case-sensitive string equality against the constants, so any other spelling
 * falls through to the default.
 */
package com.elvevel.vschoolcore.module.browse.model

class GradeLevelTypes { companion object {

    const val OTHERS = ""
    const val GRADE_1 = "GRADE 1"
    const val GRADE_2 = "GRADE 2"
    const val GRADE_3 = "GRADE 3"
    const val GRADE_4 = "GRADE 4"
    const val GRADE_5 = "GRADE 5"
    const val GRADE_6 = "GRADE 6"
    const val GRADE_7 = "GRADE 7"
    const val GRADE_8 = "GRADE 8"
    const val GRADE_9 = "GRADE 9"
    const val GRADE_10 = "GRADE 10"
    const val GRADE_11 = "GRADE 11"
    const val GRADE_12 = "GRADE 12"

    /**
     * Returns 1 to 12 for a matching label; null or an unlisted string such as "Grade 1" (wrong
     * case) returns 0.
     */
    fun getGradeLevelInt(gradeLevel: String?): Int {
        when (gradeLevel) {
            GRADE_1 -> return 1
            GRADE_2 -> return 2
            GRADE_3 -> return 3
            GRADE_4 -> return 4
            GRADE_5 ->  return 5
            GRADE_6 -> return 6
            GRADE_7 -> return 7
            GRADE_8 -> return 8
            GRADE_9 -> return 9
            GRADE_10 -> return 10
            GRADE_11 -> return 11
            GRADE_12 -> return 12
            else -> return 0
        }
    }

    /**
     * Same mapping as getGradeLevelInt but as text, so GRADE_10 gives "10"; null or no match
     * returns an empty string instead of 0.
     */
    fun getGradeLevelCode(gradeLevel: String?): String {

        when (gradeLevel) {
            GRADE_1 -> return "1"
            GRADE_2 -> return "2"
            GRADE_3 -> return "3"
            GRADE_4 ->  return "4"
            GRADE_5 ->  return "5"
            GRADE_6 -> return "6"
            GRADE_7 -> return "7"
            GRADE_8 -> return "8"
            GRADE_9 -> return "9"
            GRADE_10 -> return "10"
            GRADE_11 -> return "11"
            GRADE_12 -> return "12"
            else -> return ""
        }
    }

}
}
