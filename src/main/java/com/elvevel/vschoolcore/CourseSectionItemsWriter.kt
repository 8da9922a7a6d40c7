/*
 * Writes each Item of a list through its own marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery.Item

internal object CourseSectionItemsWriter : Function2<List<Item?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<Item?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a null entry passes a null marshaller to writeObject.
    value?.forEach { value ->
      listItemWriter.writeObject(value?.marshaller())
    }
  }
}
