package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Delegates to Question.invoke, so any parsing change belongs on that type.
 */
object QuestionMapper : ResponseFieldMapper<GetCourseModulesQuery.Question> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.Question = GetCourseModulesQuery.Question.invoke(responseReader)
}
