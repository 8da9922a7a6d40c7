/*
 * Gives the User factory the form of a response field mapper, for callers that expect a mapper
 * rather than a function.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserMapper : ResponseFieldMapper<GetCourseDetailQuery.User> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.User =
      GetCourseDetailQuery.User.invoke(responseReader)
}
