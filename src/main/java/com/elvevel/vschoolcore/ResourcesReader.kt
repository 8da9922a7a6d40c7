package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads each list element as this query's Resource object and casts it to non-null, so a null
 * element throws here instead of being returned.
 */
internal object ResourcesReader : Function1<ResponseReader.ListItemReader, BrowseCourseSectionItemQuizQuery.Resource> {
  override fun invoke(reader: ResponseReader.ListItemReader):
      BrowseCourseSectionItemQuizQuery.Resource = reader.readObject(Data1ResourceReader) as
      BrowseCourseSectionItemQuizQuery.Resource
}
