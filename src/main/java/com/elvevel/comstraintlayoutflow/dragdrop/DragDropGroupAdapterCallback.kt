/*
 * Receives a word dropped into, or closed from, the group at index.
 */
package com.elvevel.comstraintlayoutflow.dragdrop

import com.elvevel.vschoolcore.module.quiz.DragDropGroupItem

interface DragDropGroupAdapterCallback {
    fun onWordDropped(index: Int, id: String, word: String)
    fun onWordClosed(index: Int, item: DragDropGroupItem)
}
