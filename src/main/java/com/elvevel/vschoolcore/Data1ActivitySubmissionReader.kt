/*
 * Builds an Activity_submission from an object-level ResponseReader;
 * Data1ActivitySubmissionListReader calls it once per list element.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object Data1ActivitySubmissionReader : Function1<ResponseReader, BrowseCourseSectionItemQuizQuery.Activity_submission> {
  override fun invoke(reader: ResponseReader): BrowseCourseSectionItemQuizQuery.Activity_submission =
      BrowseCourseSectionItemQuizQuery.Activity_submission.invoke(reader)
}
