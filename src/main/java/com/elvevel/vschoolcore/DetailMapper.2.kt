package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Detail

/**
 * ResponseFieldMapper adapter for Detail; Detail.invoke does all the field parsing.
 */
class DetailMapper : ResponseFieldMapper<Detail> {
  override fun map(responseReader: ResponseReader): Detail? = Detail.invoke(responseReader)
}
