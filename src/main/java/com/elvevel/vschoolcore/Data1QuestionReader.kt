/*
 * Builds a Question from an object-level ResponseReader; Data1QuestionListReader calls it once for
 * each list element.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object Data1QuestionReader : Function1<ResponseReader, BrowseCourseSectionItemQuizQuery.Question> {
  override fun invoke(reader: ResponseReader): BrowseCourseSectionItemQuizQuery.Question = BrowseCourseSectionItemQuizQuery.Question.invoke(reader)
}
