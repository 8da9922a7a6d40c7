package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Resource's reader function to Apollo's ResponseFieldMapper interface.
 */
class ResourceMapper : ResponseFieldMapper<GetCourseDetailQuery.Resource> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Resource =
      GetCourseDetailQuery.Resource.invoke(responseReader)
}
