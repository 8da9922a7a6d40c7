/*
 * Lets the response parser build a Rubric by passing the reader straight to the Rubric factory.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RubricMapper : ResponseFieldMapper<GetCourseDetailQuery.Rubric> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Rubric =
      GetCourseDetailQuery.Rubric.invoke(responseReader)
}
