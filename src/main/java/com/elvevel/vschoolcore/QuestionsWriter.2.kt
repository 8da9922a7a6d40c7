package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * A null question list writes nothing; null questions reach writeObject as null.
 */
internal object QuestionsWriter : Function2<List<GetCourseDetailQuery.Question?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<GetCourseDetailQuery.Question?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
