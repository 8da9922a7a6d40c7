package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.elvevel.vschoolcore.type.CustomType

class CourseIdMarshaller(private val query: GetCourseOverviewQuery) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    // Writes the query's courseId as the "courseId" input field, typed as the ID custom scalar.
    writer.writeCustom("courseId", CustomType.ID, query.courseId)
  }
}
