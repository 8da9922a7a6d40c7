/*
 * Builds argument-free navigation actions from the grade-level screen: one to the notification
 * list, and one to the profile that reuses SubNavGraphDirections' profile action.
 */
package com.elvevel.vsmartschool.modules.browse

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.SubNavGraphDirections

class GradeLevelFragmentDirections private constructor() {
  companion object {
    fun actionBrowseGradeLevelFragmentToNotificationListFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_browseGradeLevelFragment_to_notificationListFragment)

    fun actionNavToProfile(): NavDirections = SubNavGraphDirections.actionNavToProfile()
  }
}
