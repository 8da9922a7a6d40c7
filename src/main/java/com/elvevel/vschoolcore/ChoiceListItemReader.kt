/*
 * Reads one list entry as a nested object and hands its fields to ChoiceFromReader to build a
 * Choice.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChoiceListItemReader : Function1<ResponseReader.ListItemReader, GetCourseDetailQuery.Choice> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetCourseDetailQuery.Choice =
      reader.readObject<GetCourseDetailQuery.Choice> (ChoiceFromReader)
}
