package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Item's reader-based factory as a ResponseFieldMapper.
 */
class ItemMapper : ResponseFieldMapper<GetCourseDetailQuery.Item> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Item =
      GetCourseDetailQuery.Item.invoke(responseReader)
}
