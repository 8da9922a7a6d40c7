package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Activity_submission

/**
 * Lets Apollo map an Activity_submission object through the ResponseFieldMapper interface by
 * delegating to Activity_submission.invoke.
 */
class ActivitySubmissionMapper : ResponseFieldMapper<Activity_submission> {
  override fun map(responseReader: ResponseReader): Activity_submission? = Activity_submission.invoke(responseReader)
}
