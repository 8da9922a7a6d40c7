/*
 * Single-action callback a dialog runs when its button is pressed.
 */
package com.elvevel.vsmartschool.modules.testguru.dialog

interface OnClickButton {
    fun onClick()
}
