package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Delegates to Section.invoke, so any parsing change belongs on that type.
 */
object SectionMapper : ResponseFieldMapper<GetCourseModulesQuery.Section> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.Section = GetCourseModulesQuery.Section.invoke(responseReader)
}
