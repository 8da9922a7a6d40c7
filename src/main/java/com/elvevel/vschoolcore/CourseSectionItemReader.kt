/*
 * Builds an Item from an object-level ResponseReader via Item's invoke;
 * CourseSectionItemListReader calls it for each list element.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery.Item

internal object CourseSectionItemReader : Function1<ResponseReader, Item> {
  override fun invoke(reader: ResponseReader): Item = Item.invoke(reader)
}
