/*
 * Apollo ResponseFieldMapper for Data; map forwards the reader to Data's invoke operator and
 * returns the result as Any?.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery.Data

class DataMapper : ResponseFieldMapper<Any?> {
  override fun map(reader: ResponseReader): Any? = Data.invoke(reader)
}
