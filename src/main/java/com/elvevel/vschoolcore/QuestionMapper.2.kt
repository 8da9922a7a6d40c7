package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Question's reader function to Apollo's ResponseFieldMapper interface.
 */
class QuestionMapper : ResponseFieldMapper<GetCourseDetailQuery.Question> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Question =
      GetCourseDetailQuery.Question.invoke(responseReader)
}
