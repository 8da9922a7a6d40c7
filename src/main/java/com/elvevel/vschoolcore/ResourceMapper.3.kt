package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Delegates to Resource.invoke, so any parsing change belongs on that type.
 */
object ResourceMapper : ResponseFieldMapper<GetCourseModulesQuery.Resource> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.Resource = GetCourseModulesQuery.Resource.invoke(responseReader)
}
