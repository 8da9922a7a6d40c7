/*
 * Builds navigation actions that lead away from the lesson page; each one carries only an action
 * id and no arguments.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.R

/**
 * The private constructor leaves the companion factories as the only way to get these directions.
 */
class LessonPageFragmentDirections private constructor() {
  companion object {
    fun actionLessonPageToLessonPlayer(): NavDirections = ActionOnlyNavDirections(R.id.action_lessonPage_to_lessonPlayer)

    fun actionLessonPageToPlayerFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_lessonPage_to_playerFragment)

    fun actionLessonPageFragmentToWebinarListFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_lessonPageFragment_to_webinarListFragment)
  }
}
