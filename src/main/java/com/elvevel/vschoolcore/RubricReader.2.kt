package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Rubric

/**
 * Reads one Rubric from a reader already positioned on that object.
 */
object RubricReader : Function1<ResponseReader, Rubric> {
  override operator fun invoke(reader: ResponseReader): Rubric = Rubric.invoke(reader)
}
