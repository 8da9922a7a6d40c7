package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Resource.invoke as a ResponseFieldMapper, so both read identically.
 */
object ResourceMapper : ResponseFieldMapper<GetCourseOverviewQuery.Resource> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Resource =
      GetCourseOverviewQuery.Resource.invoke(reader)
}
