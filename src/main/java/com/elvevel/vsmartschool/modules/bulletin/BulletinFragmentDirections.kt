/*
 * Exposes the sub-navigation graph's profile action under this fragment's name; the private
 * constructor leaves only the companion function.
 */
package com.elvevel.vsmartschool.modules.bulletin

import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.SubNavGraphDirections

class BulletinFragmentDirections private constructor() {
    companion object {
        fun actionNavToProfile(): NavDirections = SubNavGraphDirections.actionNavToProfile()
    }
}
