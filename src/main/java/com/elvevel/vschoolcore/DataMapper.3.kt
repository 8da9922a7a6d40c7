package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the top-level query data by delegating to Data's reader-based factory.
 */
class DataMapper : ResponseFieldMapper<GetCourseDetailQuery.Data> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Data =
      GetCourseDetailQuery.Data.invoke(responseReader)
}
