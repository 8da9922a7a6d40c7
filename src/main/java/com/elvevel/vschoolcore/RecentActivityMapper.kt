/*
 * Exposes Recent_activity's invoke factory as an Apollo ResponseFieldMapper that turns a reader
 * into a Recent_activity.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object RecentActivityMapper : ResponseFieldMapper<GetCourseOverviewQuery.Recent_activity> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Recent_activity =
      GetCourseOverviewQuery.Recent_activity.invoke(reader)
}
