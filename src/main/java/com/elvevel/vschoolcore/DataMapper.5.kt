package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Data

/**
 * Maps the query's root Data object by delegating to Data.invoke.
 */
class DataMapper : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader): Data? = Data.invoke(responseReader)
}
