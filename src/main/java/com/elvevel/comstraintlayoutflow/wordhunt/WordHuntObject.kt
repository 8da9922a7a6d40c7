package com.elvevel.comstraintlayoutflow.wordhunt

import com.elvevel.vschoolcore.module.quiz.WordHuntCell

/**
 * A word hunt question: the board's size, its letters row by row, the cells built from them and
 * the words to find.
 */
class WordHuntObject {
    var rowCount: Int = 0
    var colCount: Int = 0
    var letterArrays: ArrayList<String>? = null
    var cells: ArrayList<WordHuntCell>? = null
    var wordOptions: ArrayList<WordHuntOption>? = null
}
