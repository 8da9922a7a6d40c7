/*
 * Builds the query's Item object from a response reader by delegating to Item's factory; the
 * mapper holds no state of its own.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ItemMapper : ResponseFieldMapper<BrowseCourseSectionItemQuizQuery.Item> {
  override fun map(responseReader: ResponseReader): BrowseCourseSectionItemQuizQuery.Item =
      BrowseCourseSectionItemQuizQuery.Item.invoke(responseReader)
}
