/*
 * Writes a nullable list of activity submissions through the given list writer by passing each
 * element's marshaller to writeObject, and writes nothing when the list is null.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ItemActivitySubmissionsWriter :
    (List<GetCourseOverviewQuery.Activity_submission?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    list: List<GetCourseOverviewQuery.Activity_submission?>?,
    wrappedListItemWriter: ResponseWriter.ListItemWriter
  ) {
    if (list != null) {
      for (`item` in list) {
        // A null element is not skipped: it still reaches writeObject, with a null marshaller.
        wrappedListItemWriter.writeObject(`item`?.marshaller())
      }
    }
  }
}
