/*
 * Adapts the Data companion's invoke(reader) to the ResponseFieldMapper interface, so a response
 * reader can be mapped straight into a GetCourseOverviewQuery.Data value.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class `GetCourseOverviewQuery$Data$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<GetCourseOverviewQuery.Data> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Data = GetCourseOverviewQuery.Data.Companion.invoke(reader)
}
