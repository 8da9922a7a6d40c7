package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Section.invoke as a ResponseFieldMapper, so both read identically.
 */
object SectionMapper : ResponseFieldMapper<GetCourseOverviewQuery.Section> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Section =
      GetCourseOverviewQuery.Section.invoke(reader)
}
