/*
 * Reads one list element as an Attempt: readObject opens the nested object and passes its reader
 * to the $1$1 function, which builds the Attempt.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetCourseOverviewQuery$Item$Companion$invoke$1$attempts$1` : Function1<ResponseReader.ListItemReader, GetCourseOverviewQuery.Attempt> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetCourseOverviewQuery.Attempt =
      reader.readObject(`GetCourseOverviewQuery$Item$Companion$invoke$1$attempts$1$1`)
}
