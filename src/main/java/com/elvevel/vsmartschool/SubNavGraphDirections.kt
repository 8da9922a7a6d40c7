/*
 * Builds the navigation action that leads to the profile destination; the private constructor
 * means only the companion factory is used.
 */
package com.elvevel.vsmartschool

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class SubNavGraphDirections private constructor() {
    companion object {
        fun actionNavToProfile(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_nav_to_profile)
        }
    }
}
