/*
 * Wraps the Rubric companion invoke as a function object that builds a Rubric from a response
 * reader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object RubricReader : Function1<ResponseReader, GetCourseDetailQuery.Rubric> {
  override fun invoke(reader: ResponseReader): GetCourseDetailQuery.Rubric =
      GetCourseDetailQuery.Rubric.invoke(reader)
}
