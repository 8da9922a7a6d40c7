/*
 * Gives the splash-to-login action as NavDirections with no arguments; the class cannot be
 * instantiated.
 */
package com.elvevel.vsmartschool.modules

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashToLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_login)
  }
}
