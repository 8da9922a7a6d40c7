/*
 * Holds no state; the implementer decides which controls the two calls touch.
 */
package com.elvevel.vtreader.core

/**
 * The reader's screen, as the reader's tasks see it: its controls are turned off while a chapter
 * loads and back on after.
 */
interface ReaderViewModelInterface {
    fun disableControls()
    fun enableControls()
}
