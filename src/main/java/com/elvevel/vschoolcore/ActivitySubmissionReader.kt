/*
 * Wraps the Activity_submission companion invoke as a function object, so
 * ActivitySubmissionListItemReader can hand it to readObject.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object ActivitySubmissionReader : Function1<ResponseReader,
    GetCourseDetailQuery.Activity_submission> {
  override fun invoke(reader: ResponseReader): GetCourseDetailQuery.Activity_submission =
      GetCourseDetailQuery.Activity_submission.invoke(reader)
}
