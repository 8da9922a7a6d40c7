package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.GetCourseModulesQuery.Detail

object CourseDetailsWriter : Function2<List<Detail?>?, ResponseWriter.ListItemWriter, Unit> {

  override operator fun invoke(list: List<Detail?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, and a null element is still written, with a null marshaller.
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
