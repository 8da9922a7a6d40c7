package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Attempt

object AttemptListItemReader : Function1<ResponseReader.ListItemReader, Attempt?> {
  /**
   * Reads each list element as an object and passes it to AttemptObjectReader.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(
      AttemptObjectReader)
}
