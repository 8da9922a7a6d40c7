/*
 * Reads one question list element by passing its nested object to QuestionReader, which builds the
 * result.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object QuestionListItemReader : Function1<ResponseReader.ListItemReader,
    GetCourseDetailQuery.Question> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetCourseDetailQuery.Question =
      reader.readObject(QuestionReader)
}
