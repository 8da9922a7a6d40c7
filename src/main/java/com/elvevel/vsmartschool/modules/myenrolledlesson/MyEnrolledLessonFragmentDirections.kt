/*
 * Supplies navigation directions for the enrolled-lesson screen: the profile action is delegated
 * to the shared sub-graph directions, while the notification-list action takes no arguments, so
 * its action id alone is enough.
 */
package com.elvevel.vsmartschool.modules.myenrolledlesson

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.SubNavGraphDirections

class MyEnrolledLessonFragmentDirections private constructor() {
    companion object {
        fun actionNavToProfile(): NavDirections = SubNavGraphDirections.actionNavToProfile()
        fun actionMyEnrolledLessonFragmentToNotificationListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_myEnrolledLessonFragment_to_notificationListFragment)
    }
}
