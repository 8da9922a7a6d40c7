/*
 * Maps a whole response reader to the course-modules query's Data by delegating to Data.invoke and
 * keeps no state.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object DataFieldMapper : ResponseFieldMapper<GetCourseModulesQuery.Data> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.Data = GetCourseModulesQuery.Data.invoke(responseReader)
}
