/*
 * Reads one list element as a Resource: readObject opens the nested object and passes its reader
 * to the $1$1 function, which builds the Resource.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetCourseOverviewQuery$Item$Companion$invoke$1$resources$1` : Function1<ResponseReader.ListItemReader, GetCourseOverviewQuery.Resource> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetCourseOverviewQuery.Resource =
      reader.readObject(`GetCourseOverviewQuery$Item$Companion$invoke$1$resources$1$1`)
}
