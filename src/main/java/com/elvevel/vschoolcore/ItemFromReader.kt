/*
 * Wraps the Item factory as a function value, so that list readers can build items from a reader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemFromReader : Function1<ResponseReader, GetCourseDetailQuery.Item> {
  override fun invoke(reader: ResponseReader): GetCourseDetailQuery.Item =
      GetCourseDetailQuery.Item.invoke(reader)
}
