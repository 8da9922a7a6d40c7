/*
 * Function-typed singleton turning a ResponseReader into a Resource by forwarding it to Resource's
 * invoke operator.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object Data1ResourceReader : Function1<ResponseReader, BrowseCourseSectionItemQuizQuery.Resource> {
  override fun invoke(reader: ResponseReader): BrowseCourseSectionItemQuizQuery.Resource = BrowseCourseSectionItemQuizQuery.Resource.invoke(reader)
}
