/*
 * Writes every entry of a nullable string list as an ID custom scalar. A null list produces no
 * items, and null entries are forwarded unchanged.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.type.CustomType

internal object `GetCourseOverviewQuery$Course$marshaller$1$7` : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(listItems: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    listItems?.forEach { listItem -> listItemWriter.writeCustom(CustomType.ID, listItem)
    }
  }
}
