package com.elvevel.vschoolcore.module.quiz

/**
 * A word of a drag-and-drop question; items with the same id and word are equal.
 */
data class DragDropGroupItem(var id: String = "", var word: String = "")
