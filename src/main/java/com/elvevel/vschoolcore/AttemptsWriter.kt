/*
 * Serializes a list of quiz attempts, making one writeObject call per element with that attempt's
 * own marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AttemptsWriter : Function2<List<BrowseCourseSectionItemQuizQuery.Attempt?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<BrowseCourseSectionItemQuizQuery.Attempt?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items; null attempts pass null.
    list?.forEach { value ->
      listItemWriter.writeObject(value?.marshaller())
    }
  }
}
