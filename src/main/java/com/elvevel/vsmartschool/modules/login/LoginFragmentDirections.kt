/*
 * Builds NavDirections for the three actions leaving the login screen: home, password reset and
 * onboarding. Each is an ActionOnlyNavDirections carrying only the action id, with no arguments,
 * and the private constructor leaves the companion functions as the only entry points.
 */
package com.elvevel.vsmartschool.modules.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.R

class LoginFragmentDirections private constructor() {
    companion object {
        fun actionLoginToHome(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_login_to_home)
        }

        fun actionLoginToResetPassword(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_login_to_resetPassword)
        }

        fun actionLoginToOnboarding(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_login_to_onboarding)
        }
    }
}
