/*
 * Serialises a list of choices into a response list, writing one object per entry through that
 * choice's marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ChoicesListWriter : Function2<List<GetCourseDetailQuery.Choice?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<GetCourseDetailQuery.Choice?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null entry passes a null marshaller.
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
