/*
 * Wraps the Item_content companion invoke as a function object that builds an Item_content from a
 * response reader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemContentReader : Function1<ResponseReader, GetCourseDetailQuery.Item_content> {
  override fun invoke(reader: ResponseReader): GetCourseDetailQuery.Item_content =
      GetCourseDetailQuery.Item_content.invoke(reader)
}
