package com.elvevel.vschoolcore.module.quiz

/**
 * A word of a drag-and-drop question, either among the options or dropped into a group.
 */
class DragDropGroupItem(var id: String = "", var word: String = "")
