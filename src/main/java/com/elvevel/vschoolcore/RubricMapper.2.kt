package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Delegates to Rubric.invoke, so any parsing change belongs on that type.
 */
object RubricMapper : ResponseFieldMapper<GetCourseModulesQuery.Rubric> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.Rubric = GetCourseModulesQuery.Rubric.invoke(responseReader)
}
