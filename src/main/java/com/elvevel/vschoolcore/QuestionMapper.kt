/*
 * Builds a Question from a response reader through Question's factory, and exposes that factory
 * under the ResponseFieldMapper interface.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class QuestionMapper : ResponseFieldMapper<BrowseCourseSectionItemQuizQuery.Question> {
  override fun map(responseReader: ResponseReader): BrowseCourseSectionItemQuizQuery.Question =
      BrowseCourseSectionItemQuizQuery.Question.invoke(responseReader)
}
