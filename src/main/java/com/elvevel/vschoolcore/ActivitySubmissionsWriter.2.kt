package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes submissions in list order; a null list writes no items at all.
 */
internal object ActivitySubmissionsWriter : Function2<List<GetCourseDetailQuery.Activity_submission?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<GetCourseDetailQuery.Activity_submission?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
