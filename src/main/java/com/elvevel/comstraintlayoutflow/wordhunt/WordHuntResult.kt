/*
 * Holds values only; the counts start at 0 and userAnswer at null until a caller sets them.
 */
package com.elvevel.comstraintlayoutflow.wordhunt

import com.elvevel.vschoolcore.module.quiz.WordHuntCell

/**
 * The board as the user answered it, with the found cells marked answered.
 */
class WordHuntResult {
    var rowCount: Int = 0
    var colCount: Int = 0
    var userAnswer: ArrayList<WordHuntCell>? = null
}
