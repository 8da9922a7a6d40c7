/*
 * Writes the query's courseId into the outgoing variables as the custom ID scalar, under the key
 * courseId.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.elvevel.vschoolcore.type.CustomType

class CourseIdMarshaller(private val query: GetCourseDetailQuery) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("courseId", CustomType.ID, query.courseId)
  }
}
