/*
 * Writes a nullable list of attempts through the given list writer by passing each element's
 * marshaller to writeObject, and writes nothing when the list is null.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ItemAttemptsWriter :
    (List<GetCourseOverviewQuery.Attempt?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    list: List<GetCourseOverviewQuery.Attempt?>?,
    wrappedListItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (`item` in list) {
        // A null attempt still reaches writeObject, with a null marshaller.
        wrappedListItemWriter.writeObject(`item`?.marshaller())
      }
    }
  }
}
