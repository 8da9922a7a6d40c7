/*
 * Serializes a list of questions, calling writeObject once per element with that question's
 * marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object QuestionsWriter : Function2<List<BrowseCourseSectionItemQuizQuery.Question?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<BrowseCourseSectionItemQuizQuery.Question?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; null questions pass null.
    list?.forEach { value ->
      listItemWriter.writeObject(value?.marshaller())
    }
  }
}
