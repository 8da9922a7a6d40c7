/*
 * Tracks a word-hunt selection as a straight line of cells and checks it against the word list.
 * clickCell drives everything: the first tap becomes the pivot, each later tap must touch the
 * current pivot in the direction fixed by the second tap, and a miss clears the whole selection.
 * When three or more selected letters spell an unanswered word forwards or backwards, those cells
 * are marked answered and the board is refreshed through updateCells; otherwise updateCell
 * highlights only the new cell.
 */
package com.elvevel.vsmartschool.modules.quiz.wordhunt

import com.elvevel.comstraintlayoutflow.wordhunt.WordHuntOption
import com.elvevel.vschoolcore.module.quiz.WordHuntCell

class WordHuntBoardManager(
    var wordArrays: ArrayList<WordHuntOption>, var currentData: ArrayList<WordHuntCell>? = null,
    val updateCells: (ArrayList<WordHuntCell>?, ArrayList<WordHuntOption>) -> Unit,
    val updateCell: (WordHuntCell) -> Unit,
) {

    /**
     * pivotCell is the last accepted cell, not the first, so adjacency is measured from the
     * current end of the line.
     */
    var pivotCell: WordHuntCell? = null
    /**
     * PIVOT means one cell is chosen and no direction is fixed yet; RESET means nothing is
     * selected.
     */
    var direction = Direction.RESET
    var selectedCells: ArrayList<WordHuntCell> = arrayListOf()
    var answerIndices = arrayListOf<Int>()
    var userAnsWords = arrayListOf<WordHuntOption>()

    fun clickCell(cell: WordHuntCell) {

        // check if cell is adjacent to pivotCell
        if (selectedCells.isEmpty()) {
            pivotCell = cell
            selectedCells.add(cell)
            updateCell(cell)
            direction = Direction.PIVOT
        } else {
            // A failed adjacency test has already cleared the selection inside checkAdjacency, and
            // the tapped cell is dropped rather than starting a new line.
            if (checkAdjacency(cell)) {
                selectedCells.add(cell)
                if (checkIfCorrect()) {
                    for (cell in selectedCells) {
                        val selectedIndex = cell.indexPosition
                        answerIndices.add(cell.indexPosition)
                        if (currentData != null) {
                            if (selectedIndex < currentData!!.size) {
                                currentData!![selectedIndex].isAnswered = true
                                currentData!![selectedIndex].isSelected = false
                            }
                        }
                    }
                    selectedCells.clear()
                    pivotCell = null
                    direction = Direction.RESET
                    updateCells(currentData, wordArrays)
                } else {
                    pivotCell = cell
                    updateCell(cell)
                }
            }
        }
    }

    private fun resetSelectedCells() {
        selectedCells.clear()
        pivotCell = null
        updateCells(currentData, wordArrays)
        direction = Direction.RESET
    }

    private fun checkAdjacency(newCell: WordHuntCell): Boolean {
        val pivotY = pivotCell?.yCoordinate ?: -1
        val pivotX = pivotCell?.xCoordinate ?: -1

        // y grows downward, so a cell one row up (y - 1) is north. Example: pivot at x=2, y=3 and
        // a tap at x=3, y=2 gives NE. Tapping the pivot itself matches no branch and counts as a
        // miss.
        val adjacent =  if (newCell.yCoordinate == pivotY){
            if (newCell.xCoordinate == pivotX - 1){
                isDirectionAligned(Direction.W)
            } else if (newCell.xCoordinate == pivotX + 1){
                isDirectionAligned(Direction.E)
            } else false
        } else if (newCell.yCoordinate == pivotY - 1){
            if (newCell.xCoordinate == pivotX - 1){
                isDirectionAligned(Direction.NW)
            } else if (newCell.xCoordinate == pivotX + 1){
                isDirectionAligned(Direction.NE)
            }
            else if (newCell.xCoordinate == pivotX){
                isDirectionAligned(Direction.N)
            }
            else false
        } else if (newCell.yCoordinate == pivotY + 1){
            if (newCell.xCoordinate == pivotX - 1){
                isDirectionAligned(Direction.SW)
            } else if (newCell.xCoordinate == pivotX + 1){
                isDirectionAligned(Direction.SE)
            } else if (newCell.xCoordinate == pivotX){
                isDirectionAligned(Direction.S)
            } else false
        } else {
            false
        }

        if (!adjacent){
            for (cell in selectedCells) {
                val selectedIndex = cell.indexPosition
                if (currentData != null) {
                    if (selectedIndex < currentData!!.size) {
                        currentData!![selectedIndex].isSelected = false
                    }
                }
            }
            resetSelectedCells()
        }
        return adjacent
    }

    private fun isDirectionAligned(direction: Direction): Boolean{
        // The first step after the pivot locks in its direction; every later step must repeat it,
        // so a line cannot bend.
        return if (this.direction == Direction.PIVOT){
            this.direction = direction
            true
        }else{
            direction == this.direction
        }
    }

    private fun checkIfCorrect(): Boolean {
        // Selections shorter than three cells never match a word.
        if (selectedCells.size < 3)
            return false
        else {
            var input = ""
            for (cell in selectedCells) {
                input += cell.letter
            }
            if (searchThroughAnswers(input)) {
                return true
            } else {
                input = ""
                // Reading the cells in reverse lets a word be traced from either end, so T, A, C
                // still matches CAT.
                for (i in (selectedCells.size - 1) downTo 0) {
                    input += selectedCells[i].letter
                }
                if (searchThroughAnswers(input)) {
                    return true
                } else {
                    return false
                }
            }
        }
    }

    private fun searchThroughAnswers(word: String): Boolean {
        for (i in wordArrays.indices) {
            // Matching ignores case and skips words already found; the first match is recorded in
            // userAnsWords and marked answered, so a word listed twice must be found once for each
            // entry.
            if (wordArrays[i].word.compareTo(word, ignoreCase = true) == 0 &&
                !wordArrays[i].isAnswered
            ) {
                userAnsWords.add(wordArrays[i])
                wordArrays[i].isAnswered = true
                return true
            }
        }
        return false
    }

}
