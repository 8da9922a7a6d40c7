/*
 * Builds a Course from a response reader by delegating to the Course companion's invoke, giving it
 * a plain function shape.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetCourseOverviewQuery$Data$Companion$invoke$1$course$1` : Function1<ResponseReader, GetCourseOverviewQuery.Course> {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Course = GetCourseOverviewQuery.Course.Companion.invoke(reader)
}
