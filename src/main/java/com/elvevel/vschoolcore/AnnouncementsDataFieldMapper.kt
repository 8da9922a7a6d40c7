/*
 * Adapts GetAllAnnouncementsQuery.Data.invoke to Apollo's ResponseFieldMapper interface, so a
 * reader over the query's root object is parsed into Data.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AnnouncementsDataFieldMapper : ResponseFieldMapper<GetAllAnnouncementsQuery.Data> {
    override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.Data {
        return GetAllAnnouncementsQuery.Data.invoke(responseReader)
    }
}
