/*
 * Provides the navigation actions for the shelf screen. One builds an action-only direction to the
 * notification list, and the other reuses the shared sub-graph's profile action. The private
 * constructor leaves only the companion functions.
 */
package com.elvevel.vsmartschool.modules.shelf

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.SubNavGraphDirections

class ShelfFragmentDirections private constructor() {
    companion object {
        fun actionShelfFragment2ToNotificationListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shelfFragment2_to_notificationListFragment)
        fun actionNavToProfile(): NavDirections = SubNavGraphDirections.actionNavToProfile()
    }
}
