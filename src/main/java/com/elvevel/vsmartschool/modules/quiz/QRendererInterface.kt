/*
 * Declares callbacks for reporting a puzzle result, a choice index and a modified true/false
 * value.
 */
package com.elvevel.vsmartschool.modules.quiz

interface QRendererInterface {
    fun updatePuzzleResult(isSolved: Boolean)
    fun getModTFValue(): Boolean?
    fun updateChoiceAnswer(index: Int)
}
