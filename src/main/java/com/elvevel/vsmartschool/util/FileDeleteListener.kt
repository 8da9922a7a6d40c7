/*
 * Carries only the confirm event; a cancelled dialog calls nothing on it.
 */
package com.elvevel.vsmartschool.util

/**
 * Receives the user's confirmation to delete from FileDeleteDialog.
 */
interface FileDeleteListener {
    fun onDelete()
}
