/*
 * Serializes a list of resources, making one writeObject call per element with that resource's
 * marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ResourcesWriter : Function2<List<BrowseCourseSectionItemQuizQuery.Resource?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<BrowseCourseSectionItemQuizQuery.Resource?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; null resources pass null.
    list?.forEach { value ->
      listItemWriter.writeObject(value?.marshaller())
    }
  }
}
