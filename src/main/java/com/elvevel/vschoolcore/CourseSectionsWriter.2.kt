package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.GetCourseModulesQuery.Section

object CourseSectionsWriter : Function2<List<Section?>?, ResponseWriter.ListItemWriter, Unit> {

  override operator fun invoke(list: List<Section?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, and a null element is still written, with a null marshaller.
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
