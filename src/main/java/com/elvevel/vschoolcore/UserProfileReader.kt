/*
 * Is the function-object form of GetAllAnnouncementsQuery.Profile.invoke, usable wherever a reader
 * callback must parse one profile object.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserProfileReader : Function1<ResponseReader, GetAllAnnouncementsQuery.Profile> {
    override fun invoke(reader: ResponseReader): GetAllAnnouncementsQuery.Profile {
        return GetAllAnnouncementsQuery.Profile.invoke(reader)
    }
}
