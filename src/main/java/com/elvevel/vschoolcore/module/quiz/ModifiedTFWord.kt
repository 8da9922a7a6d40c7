package com.elvevel.vschoolcore.module.quiz

/**
 * The correct answer of a modified true-or-false question.
 */
class ModifiedTFWord {
    var answer: String? = null
}
