/*
 * For one list item, reads the nested object and builds a GetCourseOverviewQuery.Detail from that
 * object's own reader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

private object DetailsReader : Function1<ResponseReader.ListItemReader, GetCourseOverviewQuery.Detail> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetCourseOverviewQuery.Detail = reader.readObject { reader -> GetCourseOverviewQuery.Detail(reader) }
}
