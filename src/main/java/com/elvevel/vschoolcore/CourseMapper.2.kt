package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Course

/**
 * ResponseFieldMapper adapter for Course; Course.invoke does all the field parsing.
 */
class CourseMapper : ResponseFieldMapper<Course> {
  override fun map(responseReader: ResponseReader): Course? = Course.invoke(responseReader)
}
