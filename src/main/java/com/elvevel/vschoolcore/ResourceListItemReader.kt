/*
 * Reads one resource list element by passing its nested object to ResourceReader, which builds the
 * result.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object ResourceListItemReader : Function1<ResponseReader.ListItemReader,
    GetCourseDetailQuery.Resource> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetCourseDetailQuery.Resource =
      reader.readObject(ResourceReader)
}
