/*
 * Function-typed singleton that builds a BrowseCourseSectionItem from a ResponseReader, usable
 * wherever a reader lambda is expected.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataBrowseCourseSectionItemReader : Function1<ResponseReader,
    BrowseCourseSectionItemQuizQuery.BrowseCourseSectionItem> {
  override fun invoke(reader: ResponseReader): BrowseCourseSectionItemQuizQuery.BrowseCourseSectionItem =
      BrowseCourseSectionItemQuizQuery.BrowseCourseSectionItem.invoke(reader)
}
