/*
 * Builds a GetCourseOverviewQuery.Detail by handing the given response reader straight to its
 * constructor.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

private object DetailReader : Function1<ResponseReader, GetCourseOverviewQuery.Detail> {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Detail = GetCourseOverviewQuery.Detail(reader) }
