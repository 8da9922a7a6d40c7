/*
 * Serializes a list of choices by writing each element's marshaller into the list item writer.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ChoicesWriter : Function2<List<BrowseCourseSectionItemQuizQuery.Choice?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<BrowseCourseSectionItemQuizQuery.Choice?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // Null elements are written as null; a null list writes nothing.
    list?.forEach { value ->
      listItemWriter.writeObject(value?.marshaller())
    }
  }
}
