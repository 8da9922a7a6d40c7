package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SectionItemsWriter :
    (List<GetCourseOverviewQuery.Item?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    list: List<GetCourseOverviewQuery.Item?>?,
    wrappedListItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null item list writes no entries, and null items are written as null objects.
    if (list != null) {
      for (`item` in list) {
        wrappedListItemWriter.writeObject(`item`?.marshaller())
      }
    }
  }
}
