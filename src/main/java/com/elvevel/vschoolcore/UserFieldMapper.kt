/*
 * Exposes GetAllAnnouncementsQuery.User.invoke as a ResponseFieldMapper, so code that expects a
 * mapper can turn a reader into a User.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserFieldMapper : ResponseFieldMapper<GetAllAnnouncementsQuery.User> {
    override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.User {
        return GetAllAnnouncementsQuery.User.invoke(responseReader)
    }
}
