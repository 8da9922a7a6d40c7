/*
 * Reads one list element as a nested object through SectionItemReader and returns it as an Item,
 * with one call for each element.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseOverviewQuery.SectionItemReader

internal object SectionItemsReader : (ResponseReader.ListItemReader) -> GetCourseOverviewQuery.Item {
  override fun invoke(wrappedListItemReader: ResponseReader.ListItemReader): GetCourseOverviewQuery.Item =
      wrappedListItemReader.readObject(SectionItemReader)
}
