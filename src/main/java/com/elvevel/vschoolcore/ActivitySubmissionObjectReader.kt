/*
 * Wraps Activity_submission.invoke in a stateless Function1 singleton, so this parsing step can be
 * passed around as a plain function value.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Activity_submission

object ActivitySubmissionObjectReader : Function1<ResponseReader, Activity_submission> {
  override operator fun invoke(reader: ResponseReader): Activity_submission =
      Activity_submission.invoke(reader)
}
