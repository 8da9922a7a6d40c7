/*
 * Reads one list element as a Choice through ChoiceReader and casts it to non-null, so a null
 * element throws here instead of being returned.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChoicesReader : Function1<ResponseReader.ListItemReader,
    BrowseCourseSectionItemQuizQuery.Choice> {
  override fun invoke(reader: ResponseReader.ListItemReader): BrowseCourseSectionItemQuizQuery.Choice
      = reader.readObject(ChoiceReader) as BrowseCourseSectionItemQuizQuery.Choice
}
