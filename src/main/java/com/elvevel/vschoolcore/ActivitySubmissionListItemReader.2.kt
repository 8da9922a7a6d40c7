package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Activity_submission

object ActivitySubmissionListItemReader : Function1<ResponseReader.ListItemReader,
    Activity_submission?> {
  /**
   * Reads each list element as an object and passes it to ActivitySubmissionObjectReader.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(
      ActivitySubmissionObjectReader)
}
