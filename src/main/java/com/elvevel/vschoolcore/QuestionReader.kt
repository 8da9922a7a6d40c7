/*
 * Wraps the Question companion invoke as a function object, so QuestionListItemReader can hand it
 * to readObject.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object QuestionReader : Function1<ResponseReader, GetCourseDetailQuery.Question> {
  override fun invoke(reader: ResponseReader): GetCourseDetailQuery.Question =
      GetCourseDetailQuery.Question.invoke(reader)
}
