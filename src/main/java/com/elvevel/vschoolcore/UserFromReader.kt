/*
 * Wraps the User factory as a function value that takes a reader and returns a User.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserFromReader : Function1<ResponseReader, GetCourseDetailQuery.User> {
  override fun invoke(reader: ResponseReader): GetCourseDetailQuery.User =
      GetCourseDetailQuery.User.invoke(reader)
}
