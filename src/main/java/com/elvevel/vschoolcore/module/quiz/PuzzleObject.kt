/*
 * Holds a puzzle's image, its dimensions, its cells and whether it has been solved.
 */
package com.elvevel.vschoolcore.module.quiz

class PuzzleObject {
    var imageUrl: String? = null
    var dimensions: Int = 0
    var puzzleCells: ArrayList<PuzzleImage>? = null
    var isPuzzleSolved: Boolean = false
}
