/*
 * Reads a User object from a response reader by delegating to User.invoke and keeps no state.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object RubricUserReader : Function1<ResponseReader, GetCourseModulesQuery.User> {
    override fun invoke(reader: ResponseReader): GetCourseModulesQuery.User = GetCourseModulesQuery.User.invoke(reader)
}
