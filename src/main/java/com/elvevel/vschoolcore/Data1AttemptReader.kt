/*
 * Builds an Attempt from an object-level ResponseReader through Attempt's invoke;
 * Data1AttemptListReader reuses it per list element.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object Data1AttemptReader : Function1<ResponseReader, BrowseCourseSectionItemQuizQuery.Attempt> {
  override fun invoke(reader: ResponseReader): BrowseCourseSectionItemQuizQuery.Attempt =
      BrowseCourseSectionItemQuizQuery.Attempt.invoke(reader)
}
