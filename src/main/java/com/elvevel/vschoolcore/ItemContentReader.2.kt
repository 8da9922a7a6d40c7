package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Item_content

/**
 * Reads one Item_content from a reader already positioned on that object.
 */
object ItemContentReader : Function1<ResponseReader, Item_content> {
  override operator fun invoke(reader: ResponseReader): Item_content = Item_content.invoke(reader)
}
