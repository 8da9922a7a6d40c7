/*
 * Builds a Resource from a response reader through Resource's factory, and wraps that factory as a
 * ResponseFieldMapper.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResourceMapper : ResponseFieldMapper<BrowseCourseSectionItemQuizQuery.Resource> {
  override fun map(responseReader: ResponseReader): BrowseCourseSectionItemQuizQuery.Resource =
      BrowseCourseSectionItemQuizQuery.Resource.invoke(responseReader)
}
