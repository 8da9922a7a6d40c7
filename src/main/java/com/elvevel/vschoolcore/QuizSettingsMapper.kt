/*
 * Builds the quiz settings object from a response reader by delegating to its factory; the mapper
 * itself keeps no state.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class QuizSettingsMapper : ResponseFieldMapper<BrowseCourseSectionItemQuizQuery.Quiz_settings> {
  override fun map(responseReader: ResponseReader): BrowseCourseSectionItemQuizQuery.Quiz_settings =
      BrowseCourseSectionItemQuizQuery.Quiz_settings.invoke(responseReader)
}
