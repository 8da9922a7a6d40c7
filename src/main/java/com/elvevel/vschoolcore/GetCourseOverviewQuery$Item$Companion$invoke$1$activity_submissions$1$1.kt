/*
 * Builds an Activity_submission from a reader positioned on that object by delegating to its
 * companion's invoke; the list reader in activity_submissions$1 passes it to readObject.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetCourseOverviewQuery$Item$Companion$invoke$1$activity_submissions$1$1` : Function1<ResponseReader, GetCourseOverviewQuery.Activity_submission> {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Activity_submission = GetCourseOverviewQuery.Activity_submission.Companion.invoke(reader)
}
