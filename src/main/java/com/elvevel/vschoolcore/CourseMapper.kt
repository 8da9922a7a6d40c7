/*
 * Serves as a ResponseFieldMapper that builds a Course by passing the response reader unchanged to
 * Course.invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseDetailQuery.Course

object CourseMapper : ResponseFieldMapper<Course> {
    override fun map(responseReader: ResponseReader): Course = Course.invoke(responseReader)
}
