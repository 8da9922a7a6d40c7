/*
 * DiffUtil rules for the pieces of a puzzle list, keyed on PuzzleImage ids.
 */
package com.elvevel.comstraintlayoutflow.puzzle

import androidx.recyclerview.widget.DiffUtil

import com.elvevel.vschoolcore.module.quiz.PuzzleImage

/**
 * Pieces match by id, and a matched piece is rebound when it holds another bitmap.
 */
class PuzzleImageCallback : DiffUtil.ItemCallback<PuzzleImage>() {
    override fun areItemsTheSame(oldItem: PuzzleImage, newItem: PuzzleImage): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PuzzleImage, newItem: PuzzleImage): Boolean {
        // Compared with equals(); every other field of the piece is ignored, so only a different
        // bitmap value triggers a rebind.
        return oldItem.bitmap == newItem.bitmap
    }
}
