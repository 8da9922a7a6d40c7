package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.elvevel.vschoolcore.type.CustomType

/**
 * The "courseId" key must match the variable name the query declares; CustomType.ID selects how
 * the value is written.
 */
class CourseIdMarshaller(private val query: GetCourseModulesQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("courseId", CustomType.ID, query.courseId)
    }
}
