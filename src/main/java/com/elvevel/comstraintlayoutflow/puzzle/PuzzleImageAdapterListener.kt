/*
 * Reports a finished drag as a swap between two adapter positions.
 */
package com.elvevel.comstraintlayoutflow.puzzle

interface PuzzleImageAdapterListener {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
