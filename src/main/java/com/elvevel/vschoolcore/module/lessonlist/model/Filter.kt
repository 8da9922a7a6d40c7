/*
 * Holds lesson filter choices as nullable string lists. Each list starts as null and has a private
 * setter, so other code can read a list but cannot assign one.
 */
package com.elvevel.vschoolcore.module.lessonlist.model

/**
 * Filter.kt
 * Filter Model
 */

class Filter {
    // Quarter / Semester
    var gradingPeriods: ArrayList<String>? = null
        private set

    var weeks: ArrayList<String>? = null
        private set

    var subjectCategories: ArrayList<String>? = null
        private set

    var tracks: ArrayList<String>? = null
        private set

    // Summer Program
    var summerProgram: ArrayList<String>? = null
        private set

    var subjects: ArrayList<String>? = null
        private set

    var gradeLevels: ArrayList<String>? = null
        private set

    var ageGroups: ArrayList<String>? = null
        private set
}
