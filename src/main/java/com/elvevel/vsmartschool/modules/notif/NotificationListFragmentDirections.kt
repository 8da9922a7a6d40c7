/*
 * Exposes the shared profile navigation action for the notification list screen by delegating to
 * the sub-graph directions.
 */
package com.elvevel.vsmartschool.modules.notif

import androidx.navigation.NavDirections

import com.elvevel.vsmartschool.SubNavGraphDirections

class NotificationListFragmentDirections private constructor() {
    companion object {
        fun actionNavToProfile(): NavDirections = SubNavGraphDirections.actionNavToProfile()
    }
}
