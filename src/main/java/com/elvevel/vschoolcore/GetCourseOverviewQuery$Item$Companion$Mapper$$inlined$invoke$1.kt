/*
 * Adapts the Item companion's invoke(reader) to the ResponseFieldMapper interface, so a response
 * reader can be mapped into a GetCourseOverviewQuery.Item value.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class `GetCourseOverviewQuery$Item$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<GetCourseOverviewQuery.Item> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Item = GetCourseOverviewQuery.Item.Companion.invoke(reader)
}
