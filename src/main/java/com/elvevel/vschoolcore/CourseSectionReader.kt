/*
 * Builds a Section from an object reader by handing that same reader straight to Section.invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseDetailQuery.Section

object CourseSectionReader : Function1<ResponseReader, Section> {
    override fun invoke(reader: ResponseReader): Section = Section.invoke(reader)
}
