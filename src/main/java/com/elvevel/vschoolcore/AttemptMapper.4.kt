package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Same adapter shape for Attempt; parsing lives entirely in its constructor.
 */
class AttemptMapper : ResponseFieldMapper<GetCourseOverviewQuery.Attempt> {
  override fun map(responseReader: ResponseReader): GetCourseOverviewQuery.Attempt =
      GetCourseOverviewQuery.Attempt(responseReader)
}
