/*
 * Builds navigation directions for the test list screen. The two action-only directions carry no
 * arguments and wrap fixed action ids. The profile action is delegated to the shared sub-graph
 * directions, so every screen reaches profile the same way.
 */
package com.elvevel.vsmartschool.modules.testguru

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.SubNavGraphDirections

class TestGuruFragmentDirections private constructor() {
    companion object {
        fun actionTestGuruToTestGuruDetails(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_testGuru_to_testGuruDetails)
        }

        fun actionTestGuruFragmentToNotificationListFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_testGuruFragment_to_notificationListFragment)
        }

        fun actionNavToProfile(): NavDirections {
            return SubNavGraphDirections.actionNavToProfile()
        }
    }
}
