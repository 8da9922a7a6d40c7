package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A function-typed reader for Item, used by SectionItemsReader for nested objects.
 */
internal object SectionItemReader : (ResponseReader) -> GetCourseOverviewQuery.Item {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Item =
      GetCourseOverviewQuery.Item.invoke(reader)
}
