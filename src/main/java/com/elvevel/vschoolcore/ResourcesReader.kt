package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads each list element as an object and casts it to a non-null Resource, so a null element
 * throws here instead of being returned.
 */
internal object ResourcesReader : Function1<ResponseReader.ListItemReader, BrowseCourseSectionItemQuizQuery.Resource> {
  override fun invoke(reader: ResponseReader.ListItemReader):
      BrowseCourseSectionItemQuizQuery.Resource = reader.readObject(ResourceObjectReader) as
      BrowseCourseSectionItemQuizQuery.Resource
}
