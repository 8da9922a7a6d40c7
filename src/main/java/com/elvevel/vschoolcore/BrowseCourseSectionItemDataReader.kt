/*
 * Function-typed singleton that builds a Data1 from a ResponseReader, so it can be passed wherever
 * a reader lambda is expected.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery.Data1

internal object BrowseCourseSectionItemDataReader : Function1<ResponseReader, Data1> {
  override fun invoke(reader: ResponseReader): Data1 = Data1.invoke(reader)
}
