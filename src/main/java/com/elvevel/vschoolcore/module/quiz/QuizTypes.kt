/*
 * Integer ids for the question kinds, plus a check that accepts exactly the ids 1 through 11 and
 * rejects everything else, including UNKNOWN.
 */
package com.elvevel.vschoolcore.module.quiz

class QuizTypes {
    companion object {
        const val MULTIPLE_CHOICE = 1
        const val IDENTI_SIMPLE = 2
        const val ESSAY = 3
        const val SHORT_ANSWER = 4

        const val MATCHING_TYPE = 5
        const val DRAG_N_DROP = 6
        const val TF_SIMPLE = 7
        const val WORD_HUNT = 8
        const val PUZZLE = 9
        const val GUESS_WORD = 10
        const val TF_MODIFIED = 11
        const val UNKNOWN = -1

        /**
         * For example 7 (TF_SIMPLE) gives true, while -1 or 12 gives false.
         */
        fun checkIfSupported(typeId: Int): Boolean {
            return when (typeId) {
                1,2,3,4,5,6,7,8,9,10,11 -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

}
