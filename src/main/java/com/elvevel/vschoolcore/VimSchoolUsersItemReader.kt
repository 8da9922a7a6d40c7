/*
 * Reads one element of a users list: readObject opens the nested object and hands its reader to
 * VimSchoolUsersUserReader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object VimSchoolUsersItemReader : Function1<ResponseReader.ListItemReader, GetAllAnnouncementsQuery.User> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetAllAnnouncementsQuery.User {
        return reader.readObject(VimSchoolUsersUserReader)
    }
}
