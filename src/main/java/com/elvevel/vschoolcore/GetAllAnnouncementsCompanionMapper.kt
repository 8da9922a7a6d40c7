/*
 * Wraps GetAllAnnouncementsQuery.GetAllAnnouncements.invoke in a ResponseFieldMapper, so code that
 * expects a mapper can parse that type from a ResponseReader without calling invoke itself.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class `GetAllAnnouncementsQuery$GetAllAnnouncements$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<GetAllAnnouncementsQuery.GetAllAnnouncements> {
  override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.GetAllAnnouncements = GetAllAnnouncementsQuery.GetAllAnnouncements.invoke(responseReader)
}
