package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseDetailQuery.Attempt

/**
 * Holds no state; all parsing is delegated to Attempt's own invoke.
 */
object AttemptMapper : ResponseFieldMapper<Attempt> {
    override fun map(responseReader: ResponseReader): Attempt = Attempt.invoke(responseReader)
}
