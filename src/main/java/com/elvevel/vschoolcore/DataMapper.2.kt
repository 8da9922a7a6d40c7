/*
 * Maps a whole response into the query's Data object by delegating to Data's factory, and exposes
 * that as a response field mapper.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<BrowseCourseSectionItemQuizQuery.Data> {
  override fun map(responseReader: ResponseReader): BrowseCourseSectionItemQuizQuery.Data =
      BrowseCourseSectionItemQuizQuery.Data.invoke(responseReader)
}
