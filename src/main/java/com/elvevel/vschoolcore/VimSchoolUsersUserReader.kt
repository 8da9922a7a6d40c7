/*
 * Is the function-object form of User.invoke, which VimSchoolUsersItemReader passes to readObject
 * to parse one user object.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object VimSchoolUsersUserReader : Function1<ResponseReader, GetAllAnnouncementsQuery.User> {
    override fun invoke(reader: ResponseReader): GetAllAnnouncementsQuery.User {
        return GetAllAnnouncementsQuery.User.invoke(reader)
    }
}
