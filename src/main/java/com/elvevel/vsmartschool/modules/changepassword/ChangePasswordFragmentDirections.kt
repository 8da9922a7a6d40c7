/*
 * Navigation directions from this screen; the single action delegates to SubNavGraphDirections to
 * reach the profile screen.
 */
package com.elvevel.vsmartschool.modules.changepassword

import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.SubNavGraphDirections

class ChangePasswordFragmentDirections private constructor() {
  companion object {
    fun actionNavToProfile(): NavDirections = SubNavGraphDirections.actionNavToProfile()
  }
}
