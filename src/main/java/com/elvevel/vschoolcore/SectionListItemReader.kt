/*
 * Reads one list element as a nullable Section by passing SectionObjectReader to the list item's
 * readObject, which does the field parsing.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Section

object SectionListItemReader : Function1<ResponseReader.ListItemReader, Section?> {
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(
      SectionObjectReader)
}
