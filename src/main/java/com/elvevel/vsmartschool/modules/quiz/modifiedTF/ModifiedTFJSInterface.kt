/*
 * Declares two callbacks: opening a dialog for a word at an index, and saving answers as one
 * string.
 */
package com.elvevel.vsmartschool.modules.quiz.modifiedTF

interface ModifiedTFJSInterface {

    fun openDialog(word: String, index: Int)

    fun saveWordAnswers(answers: String)

}
