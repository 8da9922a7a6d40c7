/*
 * Adapts GetAllAnnouncementsQuery.Like.invoke to Apollo's ResponseFieldMapper, so map returns one
 * Like parsed from the given ResponseReader.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class `GetAllAnnouncementsQuery$Like$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<GetAllAnnouncementsQuery.Like> {
  override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.Like = GetAllAnnouncementsQuery.Like.invoke(responseReader)
}
