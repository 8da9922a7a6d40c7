/*
 * Apollo ResponseFieldMapper for Data1; map passes the reader to Data1's invoke operator and
 * returns the result as Any?.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery.Data1

class Data1Mapper : ResponseFieldMapper<Any?> {
  override fun map(reader: ResponseReader): Any? = Data1.invoke(reader)
}
