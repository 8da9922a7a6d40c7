/*
 * Supplies the navigation directions out of the lesson list: a single action, with no arguments,
 * that leads to the lesson page.
 */
package com.elvevel.vsmartschool.modules.lessonlist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvevel.vsmartschool.R

class LessonListFragmentDirections private constructor() {

    companion object {

        fun actionLessonListToLessonPage(): NavDirections =
            ActionOnlyNavDirections(R.id.action_lessonList_to_lessonPage)
    }
}
