/*
 * Names the question type strings and decides which of them the module can handle.
 */
package com.elvevel.vschoolcore.module.testguru

class QuestionType public constructor(){
    companion object{
        const val UNKNOWN = "UNKNOWN"
        const val FILL_IN_THE_BLANKS = "FILL IN THE BLANKS"
        const val ENUMERATION = "ENUMERATION"
        const val IDENTIFICATION = "IDENTIFICATION"
        const val MULTIPLE_CHOICE = "MULTIPLE CHOICE"
        const val SHORT_ANSWER = "SHORT ANSWER"
        const val ESSAY = "ESSAY"


        /**
         * Builds a dash-prefixed list with one type per line. It names five of the six types that
         * isSupported accepts and leaves out FILL_IN_THE_BLANKS.
         */
        fun supportedTypeStrings() = "-${QuestionType.SHORT_ANSWER}\n" +
                "-${QuestionType.IDENTIFICATION}\n" +
                "-${QuestionType.ESSAY}\n" +
                "-${QuestionType.MULTIPLE_CHOICE}\n" +
                "-${QuestionType.ENUMERATION}\n"

        // Returns null when no type is given
        fun isSupported(type: String?): Boolean? {
            // The match is exact and case-sensitive, so "Essay" gives false, and so does UNKNOWN.
            return when(type){
                SHORT_ANSWER,
                IDENTIFICATION,
                ESSAY,
                MULTIPLE_CHOICE,
                ENUMERATION,
                FILL_IN_THE_BLANKS-> true
                null -> null
                else -> false
            }
        }
    }
}
