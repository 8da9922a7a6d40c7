/*
 * Reads one element of a files list: readObject opens the nested object and hands its reader to
 * UserFileReader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserFilesItemReader : Function1<ResponseReader.ListItemReader, GetAllAnnouncementsQuery.File> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetAllAnnouncementsQuery.File {
        return reader.readObject(UserFileReader)
    }
}
