/*
 * Exposes Question.invoke as a Function1 singleton, so the Question parsing step can be passed as
 * a value.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Question

object QuestionObjectReader : Function1<ResponseReader, Question> {
  override operator fun invoke(reader: ResponseReader): Question = Question.invoke(reader)
}
