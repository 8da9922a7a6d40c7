/*
 * Holds an option's id and label, null until set, and isCorrect, false until set.
 */
package com.elvevel.vschoolcore.module.quiz

class Choice {
    var id: String? = null
    var label: String? = null
    var isCorrect: Boolean = false
}
