/*
 * Supplies the navigation directions out of the home screen: a single action, with no arguments,
 * that leads to the shelf destination.
 */
package com.elvevel.vsmartschool.modules.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.R

class HomeFragmentDirections private constructor() {

    companion object {

        fun actionHomeFragmentToShelfFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_shelfFragment)
    }
}
