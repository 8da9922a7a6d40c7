/*
 * Wraps the Quiz_settings companion invoke as a function object that builds a Quiz_settings from a
 * response reader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object QuizSettingsReader : Function1<ResponseReader, GetCourseDetailQuery.Quiz_settings>
    {
  override fun invoke(reader: ResponseReader): GetCourseDetailQuery.Quiz_settings =
      GetCourseDetailQuery.Quiz_settings.invoke(reader)
}
