/*
 * Creates a GetCourseOverviewQuery.Recent_activity by passing the whole response reader to its
 * constructor, reading no fields itself.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

private object RecentActivityReader : Function1<ResponseReader, GetCourseOverviewQuery.Recent_activity> {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Recent_activity = GetCourseOverviewQuery.Recent_activity(reader)
}
