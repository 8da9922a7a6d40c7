/*
 * Reads one entry of an item list as a nested object and builds it through ItemFromReader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemListItemReader : Function1<ResponseReader.ListItemReader, GetCourseDetailQuery.Item> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetCourseDetailQuery.Item =
      reader.readObject<GetCourseDetailQuery.Item> (ItemFromReader)
}
