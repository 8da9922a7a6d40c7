package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Resource

object ResourceListItemReader : Function1<ResponseReader.ListItemReader, Resource?> {
  /**
   * Reads each list element as an object and passes it to ResourceObjectReader.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(
      ResourceObjectReader)
}
