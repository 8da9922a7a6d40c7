/*
 * Wraps the Choice factory as a function value, so that a reader can build one choice object.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChoiceFromReader : Function1<ResponseReader, GetCourseDetailQuery.Choice> {
  override fun invoke(reader: ResponseReader): GetCourseDetailQuery.Choice =
      GetCourseDetailQuery.Choice.invoke(reader)
}
