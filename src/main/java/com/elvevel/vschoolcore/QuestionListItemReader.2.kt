package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Question

object QuestionListItemReader : Function1<ResponseReader.ListItemReader, Question?> {
  /**
   * Reads each list element as an object and passes it to QuestionObjectReader.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(
      QuestionObjectReader)
}
