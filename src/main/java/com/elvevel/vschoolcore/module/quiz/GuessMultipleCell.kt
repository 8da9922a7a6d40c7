/*
 * One cell of a multiple-word grid, storing its letter, its row and column, and its state flags.
 */
package com.elvevel.vschoolcore.module.quiz

import java.util.ArrayList

class GuessMultipleCell {
    var letter: String = ""
    var isAnswered: Boolean = false
    /**
     * Lists, so one cell can record more than one entry.
     */
    var belongsTo: ArrayList<String> = ArrayList()
    var wordNumber: ArrayList<Int> = ArrayList()
    var hidden: Boolean = false
    var row: Int = 0
    var col: Int = 0
    var isWordStart: Boolean = false
}
