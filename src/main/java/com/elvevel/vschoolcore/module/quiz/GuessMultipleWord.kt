/*
 * Describes a multiple-word puzzle: word, clue and hint lists, the grid cells, the word positions,
 * and the grid size.
 */
package com.elvevel.vschoolcore.module.quiz

import java.util.ArrayList

class GuessMultipleWord {
    var hiddenWords: ArrayList<String> = ArrayList()
    var hiddenWordsClue: ArrayList<String> = ArrayList()
    var hintWords: ArrayList<String> = ArrayList()
    /**
     * Flat list of cells; each cell carries its own row and col.
     */
    var items: ArrayList<GuessMultipleCell> = ArrayList()
    var positionObjArr: ArrayList<GuessMultipleObjPosition> = ArrayList()
    var rowCount: Int = 0
    var colCount: Int = 0
    var type: String? = null
}
