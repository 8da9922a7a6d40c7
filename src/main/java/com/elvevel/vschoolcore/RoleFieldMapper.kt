/*
 * Exposes GetAllAnnouncementsQuery.Role.invoke as a ResponseFieldMapper, so code that expects a
 * mapper can turn a reader into a Role.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RoleFieldMapper : ResponseFieldMapper<GetAllAnnouncementsQuery.Role> {
    override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.Role {
        return GetAllAnnouncementsQuery.Role.invoke(responseReader)
    }
}
