/*
 * Wraps the Course companion invoke as a function object that builds a Course from a response
 * reader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object CourseReader : Function1<ResponseReader, GetCourseDetailQuery.Course> {
  override fun invoke(reader: ResponseReader): GetCourseDetailQuery.Course =
      GetCourseDetailQuery.Course.invoke(reader)
}
