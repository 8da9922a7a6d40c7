/*
 * Reads one list element as an Activity_submission: readObject opens the element as a nested
 * object reader and Data1ActivitySubmissionReader builds the value from it.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object Data1ActivitySubmissionListReader : Function1<ResponseReader.ListItemReader,
    BrowseCourseSectionItemQuizQuery.Activity_submission> {
  override fun invoke(reader: ResponseReader.ListItemReader): BrowseCourseSectionItemQuizQuery.Activity_submission =
      reader.readObject<BrowseCourseSectionItemQuizQuery.Activity_submission> {
    Data1ActivitySubmissionReader.invoke(it)
  }
}
