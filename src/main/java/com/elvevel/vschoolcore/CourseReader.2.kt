package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Course

/**
 * Does the same work as CourseMapper, but as a plain function value.
 */
object CourseReader : Function1<ResponseReader, Course> {
  override operator fun invoke(reader: ResponseReader): Course = Course.invoke(reader)
}
