/*
 * Reads one list element as an Item: readObject opens the element as a nested object reader, which
 * CourseSectionItemReader then turns into an Item.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery.Item

internal object CourseSectionItemListReader : Function1<ResponseReader.ListItemReader, Item> {
  override fun invoke(reader: ResponseReader.ListItemReader): Item = reader.readObject<Item> {
    CourseSectionItemReader.invoke(it)
  }
}
