/*
 * Reads one list item as a nested object, then builds a Section from it through
 * CourseSectionReader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseDetailQuery.Section

object CourseSectionsListReader : Function1<ResponseReader.ListItemReader, Section> {
    override fun invoke(reader: ResponseReader.ListItemReader): Section = reader.readObject(CourseSectionReader)
}
