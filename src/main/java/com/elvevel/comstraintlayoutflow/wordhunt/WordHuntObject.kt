/*
 * A plain holder that checks nothing, so no code here ties rowCount and colCount to the sizes of
 * letterArrays or cells.
 */
package com.elvevel.comstraintlayoutflow.wordhunt

import com.elvevel.vschoolcore.module.quiz.WordHuntCell

/**
 * A word hunt board: a rowCount x colCount grid of letters and the words to find in it. The lists
 * stay null until assigned.
 */
class WordHuntObject {
    var rowCount: Int = 0
    var colCount: Int = 0
    var wordOptions: ArrayList<WordHuntOption>? = null
    var letterArrays: ArrayList<String>? = null
    var cells: ArrayList<WordHuntCell>? = null
}
