/*
 * Reads one list item as a nested object and constructs a GetCourseOverviewQuery.Section from the
 * reader scoped to that object.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

private object SectionsReader : Function1<ResponseReader.ListItemReader, GetCourseOverviewQuery.Section> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetCourseOverviewQuery.Section = reader.readObject { reader -> GetCourseOverviewQuery.Section(reader) }
}
