/*
 * Wraps the Resource companion invoke as a function object, so ResourceListItemReader can hand it
 * to readObject.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object ResourceReader : Function1<ResponseReader, GetCourseDetailQuery.Resource> {
  override fun invoke(reader: ResponseReader): GetCourseDetailQuery.Resource =
      GetCourseDetailQuery.Resource.invoke(reader)
}
