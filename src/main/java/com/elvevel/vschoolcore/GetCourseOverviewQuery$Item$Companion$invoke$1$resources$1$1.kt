/*
 * Builds a Resource from a reader positioned on that object by delegating to the Resource
 * companion's invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetCourseOverviewQuery$Item$Companion$invoke$1$resources$1$1` : Function1<ResponseReader, GetCourseOverviewQuery.Resource> {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Resource = GetCourseOverviewQuery.Resource.Companion.invoke(reader)
}
