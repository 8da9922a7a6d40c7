/*
 * Writes each Question of a nullable list as a nested object via the element's own marshaller. A
 * null list writes nothing, and null elements reach writeObject as null.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `GetCourseOverviewQuery$Item$marshaller$1$1` : Function2<List<GetCourseOverviewQuery.Question?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(listItems: List<GetCourseOverviewQuery.Question?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    listItems?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
