/*
 * Supplies navigation directions from the test details screen, forwarding the profile action to
 * the shared sub-graph directions.
 */
package com.elvevel.vsmartschool.modules.testguru

import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.SubNavGraphDirections

class TestGuruDetailsFragmentDirections private constructor() {
    companion object {
        fun actionNavToProfile(): NavDirections {
            return SubNavGraphDirections.actionNavToProfile()
        }
    }
}
