/*
 * Serializes a list of activity submissions by passing each element's marshaller to the Apollo
 * list item writer.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ActivitySubmissionsWriter : Function2<List<BrowseCourseSectionItemQuizQuery.Activity_submission?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<BrowseCourseSectionItemQuizQuery.Activity_submission?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a null element passes null to writeObject.
    list?.forEach { value ->
      listItemWriter.writeObject(value?.marshaller())
    }
  }
}
