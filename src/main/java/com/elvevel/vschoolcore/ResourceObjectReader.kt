/*
 * Exposes Resource.invoke as a Function1 singleton, so the Resource parsing step can be passed as
 * a value.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Resource

object ResourceObjectReader : Function1<ResponseReader, Resource> {
  override operator fun invoke(reader: ResponseReader): Resource = Resource.invoke(reader)
}
