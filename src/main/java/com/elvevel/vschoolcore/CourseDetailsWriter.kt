/*
 * Writes each detail to the list through its marshaller, in list order; a null list writes no
 * items, and a null element passes a null marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CourseDetailsWriter : Function2<List<GetCourseDetailQuery.Detail?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<GetCourseDetailQuery.Detail?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
