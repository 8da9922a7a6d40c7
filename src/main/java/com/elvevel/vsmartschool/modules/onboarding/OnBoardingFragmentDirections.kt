/*
 * Exposes the onboarding-to-home navigation action as argument-free NavDirections for callers of
 * the nav controller.
 */
package com.elvevel.vsmartschool.modules.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.elvevel.vsmartschool.R

class OnBoardingFragmentDirections private constructor() {
  companion object {
    fun actionOnboardingToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_onboarding_to_home)
  }
}
