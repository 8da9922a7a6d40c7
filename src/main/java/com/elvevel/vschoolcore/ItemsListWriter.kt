/*
 * Serialises a list of items into a response list, writing one object per entry through that
 * item's marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ItemsListWriter : Function2<List<GetCourseDetailQuery.Item?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<GetCourseDetailQuery.Item?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null entry passes a null marshaller.
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
