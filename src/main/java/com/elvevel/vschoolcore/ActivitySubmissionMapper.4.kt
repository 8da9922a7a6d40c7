package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the Activity_submission constructor to Apollo's mapper interface; the constructor does
 * all field reading.
 */
class ActivitySubmissionMapper : ResponseFieldMapper<GetCourseOverviewQuery.Activity_submission> {
  override fun map(responseReader: ResponseReader): GetCourseOverviewQuery.Activity_submission =
      GetCourseOverviewQuery.Activity_submission(responseReader)
}
