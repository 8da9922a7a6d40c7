/*
 * Is the function-object form of Role.invoke, which UserRolesItemReader passes to readObject to
 * parse one role object.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserRoleReader : Function1<ResponseReader, GetAllAnnouncementsQuery.Role> {
    override fun invoke(reader: ResponseReader): GetAllAnnouncementsQuery.Role {
        return GetAllAnnouncementsQuery.Role.invoke(reader)
    }
}
