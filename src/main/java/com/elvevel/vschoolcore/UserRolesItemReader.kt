/*
 * Reads one element of a roles list: readObject opens the nested object and hands its reader to
 * UserRoleReader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserRolesItemReader : Function1<ResponseReader.ListItemReader, GetAllAnnouncementsQuery.Role> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetAllAnnouncementsQuery.Role {
        return reader.readObject(UserRoleReader)
    }
}
