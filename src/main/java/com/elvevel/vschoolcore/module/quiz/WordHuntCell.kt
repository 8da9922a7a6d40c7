/*
 * Holds the mutable state of one lettered grid cell: its position, coordinates, and selected and
 * answered flags, plus a way to duplicate it.
 */
package com.elvevel.vschoolcore.module.quiz

class WordHuntCell {
    var isSelected = false
    var letter = ""
    var indexPosition = 0
    var xCoordinate = 0
    var yCoordinate = 0
    var isAnswered = false

    /**
     * Copies all six fields into a new cell, so later changes to the copy leave this cell
     * unchanged.
     */
    fun toCopy(): WordHuntCell {
        val cell = WordHuntCell()
        cell.isSelected = this.isSelected
        cell.xCoordinate = this.xCoordinate
        cell.yCoordinate = this.yCoordinate
        cell.letter = this.letter
        cell.indexPosition = this.indexPosition
        cell.isAnswered = this.isAnswered
        return cell
    }
}
