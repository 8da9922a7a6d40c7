package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * A null resource list writes nothing; null entries pass a null marshaller.
 */
internal object ResourcesWriter : Function2<List<GetCourseDetailQuery.Resource?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<GetCourseDetailQuery.Resource?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
