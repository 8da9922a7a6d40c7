/*
 * Maps a response reader to the query's top-level Data object by handing the reader to Data's
 * factory.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<GetCourseDetailQuery.Data> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Data =
      GetCourseDetailQuery.Data.invoke(responseReader)
}
