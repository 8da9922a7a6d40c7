/*
 * Writes each Detail of a nullable list as a nested object using that element's own marshaller; a
 * null list writes nothing at all.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `GetCourseOverviewQuery$Course$marshaller$1$8` : Function2<List<GetCourseOverviewQuery.Detail?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(listItems: List<GetCourseOverviewQuery.Detail?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null element yields a null marshaller, so writeObject receives null for that position.
    listItems?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
