package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Question.invoke as a ResponseFieldMapper, so both read identically.
 */
object QuestionMapper : ResponseFieldMapper<GetCourseOverviewQuery.Question> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Question =
      GetCourseOverviewQuery.Question.invoke(reader)
}
