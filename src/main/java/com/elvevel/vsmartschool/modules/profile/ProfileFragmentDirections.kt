/*
 * Supplies NavDirections for the actions that leave the profile screen, so callers navigate
 * without building argument bundles by hand. Only the guide action carries data. The other actions
 * wrap a bare action id, and the profile action delegates to SubNavGraphDirections.
 */
package com.elvevel.vsmartschool.modules.profile

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.SubNavGraphDirections

/**
 * The private constructor means the class is reached only through its companion factory functions.
 */
class ProfileFragmentDirections private constructor() {
  private data class ActionNavToGuide(
    val role: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_to_guide

    override fun getArguments(): Bundle {
      // Builds a new Bundle on each call, with role stored under the key "role"; the guide
      // destination must read it under that same key.
      val result = Bundle()
      result.putString("role", this.role)
      return result
    }
  }

  companion object {
    fun actionNavToGuide(role: String): NavDirections = ActionNavToGuide(role)

    fun actionNavToEditProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_to_edit_profile)

    fun actionProfileToTestGuru(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_testGuru)

    fun actionProfileToBulletin(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_bulletin)

    fun actionNavToProfile(): NavDirections = SubNavGraphDirections.actionNavToProfile()
  }
}
