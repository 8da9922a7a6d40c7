/*
 * Builds a Rubric from a response reader by delegating to the Rubric companion's invoke, giving it
 * a plain function shape.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetCourseOverviewQuery$Item$Companion$invoke$1$rubric$1` : Function1<ResponseReader, GetCourseOverviewQuery.Rubric> {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Rubric = GetCourseOverviewQuery.Rubric.Companion.invoke(reader)
}
