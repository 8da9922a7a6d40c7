/*
 * Reads one list element as a Question: readObject opens the element as a nested object reader,
 * then Data1QuestionReader builds the Question.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object Data1QuestionListReader : Function1<ResponseReader.ListItemReader,
    BrowseCourseSectionItemQuizQuery.Question> {
  override fun invoke(reader: ResponseReader.ListItemReader): BrowseCourseSectionItemQuizQuery.Question = reader.readObject<BrowseCourseSectionItemQuizQuery.Question> {
    Data1QuestionReader.invoke(it)
  }
}
