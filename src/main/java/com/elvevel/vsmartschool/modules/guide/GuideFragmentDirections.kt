/*
 * Exposes the navigation actions from the guide screen as NavDirections factories on a class that
 * cannot be instantiated. The notifications action carries no arguments. The profile action is
 * delegated to SubNavGraphDirections.
 */
package com.elvevel.vsmartschool.modules.guide

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.SubNavGraphDirections

class GuideFragmentDirections private constructor() {
    companion object {
        fun actionGuideFragmentToNotificationListFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_guideFragment_to_notificationListFragment)

        fun actionNavToProfile(): NavDirections = SubNavGraphDirections.actionNavToProfile()

    }
}
