package com.elvevel.comstraintlayoutflow.wordhunt

/**
 * A word to find on the word hunt board; isAnswered turns true once the user has found it.
 */
class WordHuntOption(var word: String) {
    var isAnswered: Boolean = false
}
