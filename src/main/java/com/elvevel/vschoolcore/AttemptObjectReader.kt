/*
 * Exposes Attempt.invoke as a Function1 singleton, so the Attempt parsing step can be passed as a
 * value.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Attempt

object AttemptObjectReader : Function1<ResponseReader, Attempt> {
  override operator fun invoke(reader: ResponseReader): Attempt = Attempt.invoke(reader)
}
