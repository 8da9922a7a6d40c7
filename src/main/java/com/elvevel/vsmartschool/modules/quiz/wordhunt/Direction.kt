/*
 * Compass steps for a word-hunt selection, plus PIVOT (first cell chosen) and RESET (nothing
 * chosen).
 */
package com.elvevel.vsmartschool.modules.quiz.wordhunt

enum class Direction {
    N, S, W, E, SE, SW, NE, NW,
    PIVOT, RESET
}
