/*
 * Maps a response reader to a Detail by delegating to the Detail companion invoke, which fulfils
 * the ResponseFieldMapper contract.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DetailMapper : ResponseFieldMapper<GetCourseDetailQuery.Detail> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Detail =
      GetCourseDetailQuery.Detail.invoke(responseReader)
}
