package com.elvevel.comstraintlayoutflow.wordhunt

/**
 * One word to find on the board; isAnswered turns true once the user has found it.
 */
class WordHuntOption(var word: String = "", var isAnswered: Boolean = false)
