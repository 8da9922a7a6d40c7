/*
 * Told by PuzzleImageAdapter after every swap whether the pieces are ordered.
 */
package com.elvevel.comstraintlayoutflow.puzzle

interface PuzzleImageAdapterCallback {
    fun onComplete()
    fun onIncomplete()
}
