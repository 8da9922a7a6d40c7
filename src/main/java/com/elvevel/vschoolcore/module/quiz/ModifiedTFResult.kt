/*
 * Holds the user's and the correct true/false values, each with its own list of answer strings.
 */
package com.elvevel.vschoolcore.module.quiz

class ModifiedTFResult {
    var userTF: Boolean? = null
    var correctTF: Boolean? = null
    var userAnswers = arrayListOf<String>()
    var correctAnswers = arrayListOf<String>()
}
