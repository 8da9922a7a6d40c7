/*
 * An id of 0 and a null bitmap until a caller sets them.
 */
package com.elvevel.vschoolcore.module.quiz

import android.graphics.Bitmap

/**
 * One piece of a sliced puzzle image; id is the piece's place in the solved grid.
 */
class PuzzleImage {
    var id: Int = 0
    var bitmap: Bitmap? = null
}
