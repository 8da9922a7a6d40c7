package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes User.invoke as a ResponseFieldMapper, so both read identically.
 */
object UserMapper : ResponseFieldMapper<GetCourseOverviewQuery.User> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.User =
      GetCourseOverviewQuery.User.invoke(reader)
}
