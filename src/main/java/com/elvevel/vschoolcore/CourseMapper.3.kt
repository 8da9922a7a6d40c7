package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps the Course constructor so Apollo can build courses from responses.
 */
class CourseMapper : ResponseFieldMapper<GetCourseOverviewQuery.Course> {
  override fun map(responseReader: ResponseReader): GetCourseOverviewQuery.Course =
      GetCourseOverviewQuery.Course(responseReader)
}
