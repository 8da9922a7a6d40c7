package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Rubric.invoke as a ResponseFieldMapper, so both read identically.
 */
object RubricMapper : ResponseFieldMapper<GetCourseOverviewQuery.Rubric> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Rubric =
      GetCourseOverviewQuery.Rubric.invoke(reader)
}
