/*
 * Adapts GetAllAnnouncementsQuery.Comment.invoke to the Apollo ResponseFieldMapper interface, so
 * map parses one Comment from the ResponseReader it is given.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class `GetAllAnnouncementsQuery$Comment$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<GetAllAnnouncementsQuery.Comment> {
  override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.Comment = GetAllAnnouncementsQuery.Comment.invoke(responseReader)
}
