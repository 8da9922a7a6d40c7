package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response reader to Data by delegating to Data.invoke, unchanged.
 */
object DataMapper : ResponseFieldMapper<GetCourseOverviewQuery.Data> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Data =
      GetCourseOverviewQuery.Data.invoke(reader)
}
