package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A function-typed reader for User, usable where a plain lambda is expected.
 */
internal object RubricUserReader : (ResponseReader) -> GetCourseOverviewQuery.User {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.User =
      GetCourseOverviewQuery.User.invoke(reader)
}
