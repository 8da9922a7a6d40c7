/*
 * Reads one activity submission list element by passing its nested object to
 * ActivitySubmissionReader, which builds the result.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object ActivitySubmissionListItemReader : Function1<ResponseReader.ListItemReader,
    GetCourseDetailQuery.Activity_submission> {
  override fun invoke(reader: ResponseReader.ListItemReader):
      GetCourseDetailQuery.Activity_submission =
      reader.readObject(ActivitySubmissionReader)
}
