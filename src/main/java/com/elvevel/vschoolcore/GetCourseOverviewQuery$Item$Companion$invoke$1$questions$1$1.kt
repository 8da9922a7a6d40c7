/*
 * Builds a Question from a reader positioned on that object by delegating to the Question
 * companion's invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetCourseOverviewQuery$Item$Companion$invoke$1$questions$1$1` : Function1<ResponseReader, GetCourseOverviewQuery.Question> {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Question = GetCourseOverviewQuery.Question.Companion.invoke(reader)
}
