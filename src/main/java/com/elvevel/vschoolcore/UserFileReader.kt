/*
 * Is the function-object form of File.invoke, which UserFilesItemReader passes to readObject to
 * parse one file object.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserFileReader : Function1<ResponseReader, GetAllAnnouncementsQuery.File> {
    override fun invoke(reader: ResponseReader): GetAllAnnouncementsQuery.File {
        return GetAllAnnouncementsQuery.File.invoke(reader)
    }
}
