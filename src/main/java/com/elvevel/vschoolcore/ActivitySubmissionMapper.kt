/*
 * Plugs Activity_submission into Apollo's ResponseFieldMapper by passing the reader to its invoke
 * operator and returning the result untyped as Any?.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery.Activity_submission

class ActivitySubmissionMapper : ResponseFieldMapper<Any?> {
  override fun map(reader: ResponseReader): Any? = Activity_submission.invoke(reader)
}
