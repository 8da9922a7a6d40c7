/*
 * Fixed string labels for the kinds of section item, with UNKNOWN as one more label.
 */
package com.elvevel.vschoolcore.util

class SectionItemTypes {
    companion object {
        const val LECTURE = "Lecture"
        const val QUIZ  = "Quiz"
        const val PROJECT = "Project"
        const val PRACTICE_TEST = "Practice Test"
        const val UNKNOWN = "Unknown"
    }
}
