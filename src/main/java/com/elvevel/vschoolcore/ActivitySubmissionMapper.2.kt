package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseDetailQuery.Activity_submission

/**
 * Stateless singleton, so one instance can be shared by every response read.
 */
object ActivitySubmissionMapper : ResponseFieldMapper<Activity_submission> {
    override fun map(responseReader: ResponseReader): Activity_submission = Activity_submission.invoke(responseReader)
}
