package com.elvevel.vschoolcore.module.quiz

/**
 * One choice of a multiple-choice question, as QuizRepository builds it from the quiz query.
 */
class Choice {
    var id: String? = null
    var isCorrect: Boolean = false
    var label: String? = null
}
