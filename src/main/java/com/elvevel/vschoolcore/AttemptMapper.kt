/*
 * Lets Apollo map a response object into an Attempt by forwarding the reader unchanged to
 * Attempt's invoke operator.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery.Attempt

class AttemptMapper : ResponseFieldMapper<Any?> {
  override fun map(reader: ResponseReader): Any? = Attempt.invoke(reader)
}
