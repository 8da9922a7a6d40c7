/*
 * Reads one list element as a Question: readObject opens the nested object and passes its reader
 * to the $1$1 function, which builds the Question.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetCourseOverviewQuery$Item$Companion$invoke$1$questions$1` : Function1<ResponseReader.ListItemReader, GetCourseOverviewQuery.Question> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetCourseOverviewQuery.Question =
      reader.readObject(`GetCourseOverviewQuery$Item$Companion$invoke$1$questions$1$1`)
}
