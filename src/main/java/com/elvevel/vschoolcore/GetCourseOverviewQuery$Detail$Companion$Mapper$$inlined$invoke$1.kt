/*
 * Adapts the Detail companion's invoke(reader) to the ResponseFieldMapper interface, so a response
 * reader can be mapped into a GetCourseOverviewQuery.Detail value.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class `GetCourseOverviewQuery$Detail$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<GetCourseOverviewQuery.Detail> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Detail = GetCourseOverviewQuery.Detail.Companion.invoke(reader)
}
