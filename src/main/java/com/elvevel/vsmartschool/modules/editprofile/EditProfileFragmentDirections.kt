/*
 * Supplies navigation directions for the edit-profile screen: one from a local action ID with no
 * arguments, the other delegated to SubNavGraphDirections.
 */
package com.elvevel.vsmartschool.modules.editprofile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.SubNavGraphDirections

class EditProfileFragmentDirections private constructor() {

    companion object {
        fun actionNavToChangePassword(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_to_change_password)

        fun actionNavToProfile(): NavDirections = SubNavGraphDirections.actionNavToProfile()
    }
}
