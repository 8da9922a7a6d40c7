/*
 * Reads one list element as an Activity_submission: readObject opens the nested object and hands
 * its reader to the $1$1 function, which builds the value from the companion's invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetCourseOverviewQuery$Item$Companion$invoke$1$activity_submissions$1` : Function1<ResponseReader.ListItemReader, GetCourseOverviewQuery.Activity_submission> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetCourseOverviewQuery.Activity_submission =
      reader.readObject(`GetCourseOverviewQuery$Item$Companion$invoke$1$activity_submissions$1$1`)
}
