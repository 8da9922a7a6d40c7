/*
 * Writes each course id to the list as the ID custom scalar, in list order; a null list writes no
 * items.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.type.CustomType

internal object CourseIdsWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeCustom(CustomType.ID, it) }
  }
}
