/*
 * Four drawing-mode actions.
 */
package com.elvevel.vtreader.core.model

/**
 * What the drawing canvas does with a touch: draw, erase, or save and leave the drawing mode.
 */
enum class EditAction {
    PEN,
    ERASER,
    SAVE,
    EXIT;
}
