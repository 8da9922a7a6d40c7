package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Attempt

/**
 * ResponseFieldMapper adapter for Attempt, so Apollo can map attempt objects.
 */
class AttemptMapper : ResponseFieldMapper<Attempt> {
  override fun map(responseReader: ResponseReader): Attempt? = Attempt.invoke(responseReader)
}
