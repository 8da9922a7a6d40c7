/*
 * String constants for the two guess-word modes, read through the companion.
 */
package com.elvevel.vschoolcore.module.quiz

class GuessWordType {
    companion object {
        const val MULTIPLE = "multiple"
        const val SINGLE = "single"
    }
}
