/*
 * Writes each string of a nullable list through the list item writer as an ID custom scalar; a
 * null list writes no items.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.type.CustomType

internal object `GetCourseOverviewQuery$Course$marshaller$1$6` : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(listItems: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // Null entries are passed to writeCustom as null, not skipped.
    listItems?.forEach { listItem -> listItemWriter.writeCustom(CustomType.ID, listItem)
    }
  }
}
