/*
 * Lets the response parser build a Section by passing the reader straight to the Section factory.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SectionMapper : ResponseFieldMapper<GetCourseDetailQuery.Section> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Section =
      GetCourseDetailQuery.Section.invoke(responseReader)
}
