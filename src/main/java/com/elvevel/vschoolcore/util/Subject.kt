/*
 * Subject codes kept as short string constants, plus lookups that turn codes into readable names.
 * getAll lists the concrete codes and leaves out ALL. getSubjectString maps one code to its full
 * name, and getSubject folds a list of codes into one label joined by " | ". All three compare
 * against the same constants, so a new code needs an entry in getAll and a branch in each lookup
 * before every method recognises it.
 */
package com.elvevel.vschoolcore.util

class Subject {
    companion object {
        /**
         * ALL is not in getAll, and getSubjectString maps it to an empty string, the same as an
         * unknown code.
         */
        const val ALL = "ALL_SUBJ"
        const val SCIENCE  = "sci"
        const val ENGLISH = "eng"
        const val MATH = "mat"
        const val FILIPINO = "fil"
        const val AP = "ap"
        const val PE = "pe"
        const val CHRISTIAN = "chliving"
        const val TLE = "tle"
        const val MUSIC = "mus"
        const val ARTS = "art"
        const val HEALTH = "hlth"
        const val MOTHER_TONGUE = "mot"
        const val EPP = "epp"
        const val ESP = "esp"

        /**
         * A new list is built on each call, so callers may change it without touching other
         * callers. Its order (Science, Math, English, Filipino, …) matches the fixed order
         * getSubject uses for its label.
         */
        fun getAll() : ArrayList<String> {
            return arrayListOf(SCIENCE, MATH, ENGLISH, FILIPINO, AP, PE, CHRISTIAN, TLE, MOTHER_TONGUE, EPP, ESP, MUSIC,
                ARTS, HEALTH)
        }

        /**
         * Null, ALL and any code not listed below all leave the result as "", because the when has
         * no else branch. Matching is exact and case-sensitive, so "SCI" also gives "".
         */
        fun getSubjectString(subject: String?): String {
            var subjectString = ""

            if (subject != null) {
                when(subject) {
                    Subject.ALL -> {}
                    Subject.SCIENCE -> subjectString = "Science"
                    Subject.ENGLISH -> subjectString = "English"
                    Subject.MATH -> subjectString = "Math"
                    Subject.FILIPINO -> subjectString = "Filipino"
                    Subject.AP -> subjectString = "Araling Panlipunan"
                    Subject.PE -> subjectString = "PE"
                    Subject.CHRISTIAN -> subjectString = "Christian Living"
                    Subject.TLE -> subjectString = "TLE"
                    Subject.MOTHER_TONGUE -> subjectString = "Mother Tongue"
                    // Here EPP and ESP get their full names, while getSubject writes the short
                    // forms "EPP" and "ESP".
                    Subject.EPP -> subjectString = "Edukasyong Pantahan at Pangkabuhayan"
                    Subject.ESP -> subjectString = "Edukasyon sa Pagpapakatao"
                    Subject.MUSIC -> subjectString = "Music"
                    Subject.ARTS -> subjectString = "Arts"
                    Subject.HEALTH -> subjectString = "Health"

                }
            }

            return subjectString
        }

        /**
         * Each known code sets its flag, and then the flags are read in a fixed order, so input
         * order and repeats do not matter. For example, ["eng", "sci", "eng", "xyz"] gives
         * "Science | English". The repeat collapses, "xyz" is dropped like ALL, and Science comes
         * first because its block runs first. An empty list, or one with no known codes, returns
         * "".
         */
        fun getSubject(subjects: List<String>) : String {
            var subjectStr = ""
            var isSciencePresent = false
            var isMathPresent = false
            var isFilipinoPresent = false
            var isEnglishPresent = false
            var isApPresent = false
            var isPePresent = false
            var isChristianPresent = false
            var isTlePresent = false
            var isMotherTonguePresent = false
            var isEppPresent = false
            var isEspPresent = false
            var isMusicPresent = false
            var isArtPresent = false
            var isHealthPresent = false

            // The checks are separate ifs rather than else-if. Because the constants all differ,
            // each element sets at most one flag.
            for (subject in subjects) {
                if (subject == Subject.SCIENCE) {
                    isSciencePresent = true
                }
                if (subject == Subject.MATH) {
                    isMathPresent = true
                }
                if (subject == Subject.ENGLISH) {
                    isEnglishPresent = true
                }
                if (subject == Subject.FILIPINO) {
                    isFilipinoPresent = true
                }
                if (subject == Subject.AP) {
                    isApPresent = true
                }
                if (subject == Subject.PE) {
                    isPePresent = true
                }
                if (subject == Subject.CHRISTIAN) {
                    isChristianPresent = true
                }
                if (subject == Subject.TLE) {
                    isTlePresent = true
                }
                if (subject == Subject.MOTHER_TONGUE) {
                    isMotherTonguePresent = true
                }
                if (subject == Subject.EPP) {
                    isEppPresent = true
                }
                if (subject == Subject.ESP) {
                    isEspPresent = true
                }
                if (subject == Subject.MUSIC) {
                    isMusicPresent = true
                }
                if (subject == Subject.ARTS) {
                    isArtPresent = true
                }
                if (subject == Subject.HEALTH) {
                    isHealthPresent = true
                }
            }

            // The first name added goes in bare and every later one gets the " | " prefix. So the
            // label never starts or ends with a separator, and a single subject gives just its
            // name.
            if (isSciencePresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Science"
                } else {
                    subjectStr += " | Science"
                }
            }

            if (isMathPresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Math"
                } else {
                    subjectStr += " | Math"
                }
            }

            if (isEnglishPresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "English"
                } else {
                    subjectStr += " | English"
                }
            }

            if (isFilipinoPresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Filipino"
                } else {
                    subjectStr += " | Filipino"
                }
            }

            if (isApPresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Araling Panlipunan"
                } else {
                    subjectStr += " | Araling Panlipunan"
                }
            }

            if (isPePresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "PE"
                } else {
                    subjectStr += " | PE"
                }
            }

            if (isChristianPresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Christian Living"
                } else {
                    subjectStr += " | Christian Living"
                }
            }

            if (isTlePresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "TLE"
                } else {
                    subjectStr += " | TLE"
                }
            }

            if (isMotherTonguePresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Mother Tongue"
                } else {
                    subjectStr += " | Mother Tongue"
                }
            }

            // Unlike getSubjectString, EPP and ESP are written here in their short forms rather
            // than their full names.
            if (isEppPresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "EPP"
                } else {
                    subjectStr += " | EPP"
                }
            }

            if (isEspPresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "ESP"
                } else {
                    subjectStr += " | ESP"
                }
            }

            if (isMusicPresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Music"
                } else {
                    subjectStr += " | Music"
                }
            }

            if (isArtPresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Arts"
                } else {
                    subjectStr += " | Arts"
                }
            }

            if (isHealthPresent) {
                if (subjectStr.isEmpty()) {
                    subjectStr += "Health"
                } else {
                    subjectStr += " | Health"
                }
            }

            return subjectStr
        }
    }
}
