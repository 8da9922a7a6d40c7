/*
 * Adapts GetAllAnnouncementsQuery.Profile.invoke to Apollo's ResponseFieldMapper; map parses one
 * Profile from the given ResponseReader and returns it unchanged.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class `GetAllAnnouncementsQuery$Profile$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<GetAllAnnouncementsQuery.Profile> {
  override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.Profile = GetAllAnnouncementsQuery.Profile.invoke(responseReader)
}
