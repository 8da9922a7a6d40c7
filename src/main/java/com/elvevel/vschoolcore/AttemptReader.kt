/*
 * Wraps the Attempt companion invoke as a function object, so AttemptListItemReader can hand it to
 * readObject.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object AttemptReader : Function1<ResponseReader, GetCourseDetailQuery.Attempt> {
  override fun invoke(reader: ResponseReader): GetCourseDetailQuery.Attempt =
      GetCourseDetailQuery.Attempt.invoke(reader)
}
