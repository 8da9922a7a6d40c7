/*
 * Holds one navigation action, from the player to the quiz; the private constructor leaves the
 * companion function as the only way to get it.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.R

class PlayerFragmentDirections private constructor() {
  companion object {
    fun actionPlayerFragmentToQuizFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_playerFragment_to_quizFragment)
  }
}
