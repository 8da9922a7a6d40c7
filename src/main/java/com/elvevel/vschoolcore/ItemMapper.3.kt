package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Item

/**
 * ResponseFieldMapper adapter for Item; Item.invoke does all the field parsing.
 */
class ItemMapper : ResponseFieldMapper<Item> {
  override fun map(responseReader: ResponseReader): Item? = Item.invoke(responseReader)
}
