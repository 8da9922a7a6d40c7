/*
 * Builds a GetCourseOverviewQuery.Section by passing the given response reader directly to its
 * constructor.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

private object SectionReader : Function1<ResponseReader, GetCourseOverviewQuery.Section> {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Section = GetCourseOverviewQuery.Section(reader) }
