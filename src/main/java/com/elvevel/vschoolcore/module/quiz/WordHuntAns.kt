/*
 * Word hunt answer holder: expected words, user-chosen words, answer cells and answerIndeces, all
 * null until assigned.
 */
package com.elvevel.vschoolcore.module.quiz

import com.elvevel.comstraintlayoutflow.wordhunt.WordHuntOption

class WordHuntAns {
    var answerWords: ArrayList<WordHuntOption>? = null
    var userAnswerWords: ArrayList<WordHuntOption>? = null
    var answerCells: ArrayList<WordHuntCell>? = null
    var answerIndeces: ArrayList<Int>? = null
}
