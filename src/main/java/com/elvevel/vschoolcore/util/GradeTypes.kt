/*
 * Defines the grade-level codes and turns them into display text. The text is either one label per
 * code or a summary of the bands that a list of codes covers.
 */
package com.elvevel.vschoolcore.util

class GradeTypes {

    companion object {
        const val KINDER = "K"
        const val NURSERY = "N"
        const val PRESCH = "P"
        const val GRADE_1 = "1"
        const val GRADE_2 = "2"
        const val GRADE_3 = "3"
        const val GRADE_4 = "4"
        const val GRADE_5 = "5"
        const val GRADE_6 = "6"
        const val GRADE_7 = "7"
        const val GRADE_8 = "8"
        const val GRADE_9 = "9"
        const val GRADE_10 = "10"

        const val SHS = "SHS"
        const val HED = "HED"
        const val ALL = "ALL_GRADE"

        /**
         * Holds only the 13 pre-school and grade codes; SHS, HED and ALL are left out.
         */
        fun getAll() : ArrayList<String> =
            arrayListOf(
                KINDER,
                NURSERY,
                PRESCH,
                GRADE_1,
                GRADE_2,
                GRADE_3,
                GRADE_4,
                GRADE_5,
                GRADE_6,
                GRADE_7,
                GRADE_8,
                GRADE_9,
                GRADE_10
            )

        /**
         * Returns "" for null and for codes with no label here, such as SHS, HED or ALL; e.g. "7"
         * gives "Grade 7".
         */
        fun getGradeLevelString(gradeLevel: String?): String {
            var gradeLevelStr = ""
            gradeLevel?.let {
                when(gradeLevel) {
                    PRESCH -> gradeLevelStr = "Pre-school"
                    KINDER -> gradeLevelStr = "Kinder"
                    NURSERY -> gradeLevelStr = "Nursery"
                    GRADE_1 -> gradeLevelStr = "Grade 1"
                    GRADE_2 -> gradeLevelStr = "Grade 2"
                    GRADE_3 -> gradeLevelStr = "Grade 3"
                    GRADE_4 -> gradeLevelStr = "Grade 4"
                    GRADE_5 -> gradeLevelStr = "Grade 5"
                    GRADE_6 -> gradeLevelStr = "Grade 6"
                    GRADE_7 -> gradeLevelStr = "Grade 7"
                    GRADE_8 -> gradeLevelStr = "Grade 8"
                    GRADE_9 -> gradeLevelStr = "Grade 9"
                    GRADE_10 -> gradeLevelStr = "Grade 10"
                }
            }
            return gradeLevelStr
        }

        /**
         * Maps each code to one of four bands and joins the bands present with " | ". The order is
         * always pre-school, 1-3, 4-6, 7-10, whatever the input order, and duplicate or unknown
         * codes add nothing. E.g. ["6","K","2","5"] gives "Pre-school | Grade 1-3 | Grade 4-6"; an
         * empty list gives "".
         */
        fun getGradeLevel(gradeLevels: List<String>):String {
            var hasPreSchool = false
            var hasElemLow = false
            var hasElemHigh = false
            var hasHighSchool = false
            gradeLevels.forEach {
                when(it) {
                    PRESCH,KINDER,NURSERY -> hasPreSchool = true
                    GRADE_1,GRADE_2,GRADE_3 -> hasElemLow = true
                    GRADE_4,GRADE_5,GRADE_6 -> hasElemHigh = true
                    GRADE_7,GRADE_8,GRADE_9,GRADE_10 -> hasHighSchool = true
                }
            }
            var gradeLevel = ""
            // The separator is added only after the first band, so the result never starts with "
            // | ".
            if(hasPreSchool) {
                gradeLevel += if (gradeLevel.isEmpty()) "Pre-school" else " | Pre-school"
            }
            if(hasElemLow) {
                gradeLevel += if (gradeLevel.isEmpty()) "Grade 1-3" else " | Grade 1-3"
            }
            if(hasElemHigh) {
                gradeLevel += if (gradeLevel.isEmpty()) "Grade 4-6" else " | Grade 4-6"
            }
            if(hasHighSchool) {
                gradeLevel += if (gradeLevel.isEmpty()) "Grade 7-10" else " | Grade 7-10"
            }

            return gradeLevel
        }
    }
}
