/*
 * Subject category codes with three lookups: getAll lists the concrete codes without ALL,
 * getSubCategoryString names one code, and getSubject joins several codes into a label joined by "
 * | ".
 */
package com.elvevel.vschoolcore.util

class SubjectCategories {
    companion object {
        const val ALL = "ALL"
        const val CORE  = "c"
        const val ELECTIVES = "e"
        const val REFERENCE = "ref"

        fun getAll() : ArrayList<String> {
            return arrayListOf(CORE, ELECTIVES, REFERENCE)
        }

        /**
         * Null, ALL and any unrecognised code all return "", since the when has no else branch.
         */
        fun getSubCategoryString(category: String?): String {
            var categoryString = ""

            if (category != null) {
                when(category) {
                    SubjectCategories.ALL -> {}
                    SubjectCategories.CORE -> categoryString = "Core"
                    SubjectCategories.ELECTIVES -> categoryString = "Electives"
                    SubjectCategories.REFERENCE -> categoryString = "Reference"
                }
            }

            return categoryString
        }

        /**
         * Sets one flag per known category code, then appends names in the fixed order Core,
         * Reference, Electives. This differs from the getAll order (Core, Electives, Reference).
         * For example, ["e", "c", "e"] gives "Core | Electives". Repeats collapse, unknown codes
         * and ALL are dropped, and an empty list gives "".
         */
        fun getSubject(subjects: List<String>) : String {
            var subjectStr = ""
            var isCorePresent = false
            var isReferencePresent = false
            var isElectivesPresent = false

            for (subject in subjects) {
                if (subject == SubjectCategories.CORE) {
                    isCorePresent = true
                }
                if (subject == SubjectCategories.REFERENCE) {
                    isReferencePresent = true
                }
                if (subject == SubjectCategories.ELECTIVES) {
                    isElectivesPresent = true
                }
            }

            // The first name present goes in bare and later ones get the " | " prefix, so a lone
            // category gives just its name.
            if (isCorePresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Core"
                } else {
                    subjectStr += " | Core"
                }
            }

            if (isReferencePresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Reference"
                } else {
                    subjectStr += " | Reference"
                }
            }

            if (isElectivesPresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Electives"
                } else {
                    subjectStr += " | Electives"
                }
            }

            return subjectStr
        }
    }
}
