/*
 * Reads one list item as a nested object, then builds a Detail from it through CourseDetailReader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseDetailQuery.Detail

object CourseDetailsListReader : Function1<ResponseReader.ListItemReader, Detail> {
    override fun invoke(reader: ResponseReader.ListItemReader): Detail = reader.readObject(CourseDetailReader)
}
