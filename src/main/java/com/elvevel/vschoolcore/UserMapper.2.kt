package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Delegates to User.invoke, the same parsing RubricUserReader uses.
 */
object UserMapper : ResponseFieldMapper<GetCourseModulesQuery.User> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.User = GetCourseModulesQuery.User.invoke(responseReader)
}
