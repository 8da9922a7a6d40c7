/*
 * Reads one attempt list element by passing its nested object to AttemptReader, which builds the
 * result.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object AttemptListItemReader : Function1<ResponseReader.ListItemReader,
    GetCourseDetailQuery.Attempt> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetCourseDetailQuery.Attempt =
      reader.readObject(AttemptReader)
}
