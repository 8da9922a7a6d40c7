/*
 * Reads one list element as a nullable Detail by passing DetailObjectReader to the list item's
 * readObject, which does the field parsing.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Detail

object DetailListItemReader : Function1<ResponseReader.ListItemReader, Detail?> {
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(
      DetailObjectReader)
}
