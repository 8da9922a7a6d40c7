package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Quiz_settings' reader function to the ResponseFieldMapper interface Apollo expects.
 */
class QuizSettingsMapper : ResponseFieldMapper<GetCourseDetailQuery.Quiz_settings> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Quiz_settings =
      GetCourseDetailQuery.Quiz_settings.invoke(responseReader)
}
