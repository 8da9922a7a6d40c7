/*
 * Builds an Attempt from a reader positioned on that object by delegating to the Attempt
 * companion's invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetCourseOverviewQuery$Item$Companion$invoke$1$attempts$1$1` : Function1<ResponseReader, GetCourseOverviewQuery.Attempt> {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Attempt = GetCourseOverviewQuery.Attempt.Companion.invoke(reader)
}
