/*
 * Lets the response parser build an Item_content object by passing the reader straight to its
 * factory.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ItemContentMapper : ResponseFieldMapper<GetCourseDetailQuery.Item_content> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Item_content =
      GetCourseDetailQuery.Item_content.invoke(responseReader)
}
