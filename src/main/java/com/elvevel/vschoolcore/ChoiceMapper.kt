/*
 * Apollo ResponseFieldMapper for Choice: map hands the reader to Choice's invoke operator and
 * returns the result as Any?.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery.Choice

class ChoiceMapper : ResponseFieldMapper<Any?> {
  override fun map(reader: ResponseReader): Any? = Choice.invoke(reader)
}
