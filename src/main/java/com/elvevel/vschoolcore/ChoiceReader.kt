/*
 * Adapts the Choice factory into a function, so list readers can build one Choice from a response
 * reader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChoiceReader : Function1<ResponseReader, BrowseCourseSectionItemQuizQuery.Choice>
    {
  override fun invoke(reader: ResponseReader): BrowseCourseSectionItemQuizQuery.Choice =
      BrowseCourseSectionItemQuizQuery.Choice.invoke(reader)
}
