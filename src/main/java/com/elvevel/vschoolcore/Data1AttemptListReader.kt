/*
 * Reads one list element as an Attempt by opening it with readObject and building it through
 * Data1AttemptReader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object Data1AttemptListReader : Function1<ResponseReader.ListItemReader,
    BrowseCourseSectionItemQuizQuery.Attempt> {
  override fun invoke(reader: ResponseReader.ListItemReader): BrowseCourseSectionItemQuizQuery.Attempt = reader.readObject<BrowseCourseSectionItemQuizQuery.Attempt> {
    Data1AttemptReader.invoke(it)
  }
}
