/*
 * Writes each Section of a nullable list as a nested object through the element's marshaller. A
 * null list writes nothing, and null elements reach writeObject as null.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `GetCourseOverviewQuery$Course$marshaller$1$9` : Function2<List<GetCourseOverviewQuery.Section?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(listItems: List<GetCourseOverviewQuery.Section?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    listItems?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
