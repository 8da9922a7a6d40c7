/*
 * Callback through which the menu dialog reports a tapped group and child position.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

interface ModuleMenuDialogListener {
    fun onItemClicked(moduleIndex: Int, moduleItenIndex: Int)
}
