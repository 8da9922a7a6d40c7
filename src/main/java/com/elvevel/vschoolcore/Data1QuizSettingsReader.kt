/*
 * Function-typed singleton turning a ResponseReader into Quiz_settings by forwarding it to
 * Quiz_settings' invoke operator.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object Data1QuizSettingsReader : Function1<ResponseReader, BrowseCourseSectionItemQuizQuery.Quiz_settings> {
  override fun invoke(reader: ResponseReader): BrowseCourseSectionItemQuizQuery.Quiz_settings =
      BrowseCourseSectionItemQuizQuery.Quiz_settings.invoke(reader)
}
