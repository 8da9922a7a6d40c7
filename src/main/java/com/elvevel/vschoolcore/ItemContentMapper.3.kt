package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Item_content.invoke to the ResponseFieldMapper interface without changing how fields are
 * read.
 */
object ItemContentMapper : ResponseFieldMapper<GetCourseOverviewQuery.Item_content> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Item_content =
      GetCourseOverviewQuery.Item_content.invoke(reader)
}
