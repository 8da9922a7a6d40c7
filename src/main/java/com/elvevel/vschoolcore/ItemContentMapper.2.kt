package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Delegates to Item_content.invoke, so any parsing change belongs on that type.
 */
object ItemContentMapper : ResponseFieldMapper<GetCourseModulesQuery.Item_content> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.Item_content = GetCourseModulesQuery.Item_content.invoke(responseReader)
}
