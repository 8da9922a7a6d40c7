/*
 * Lets Apollo read a GetAllAnnouncementsQuery.Reply through the ResponseFieldMapper interface by
 * forwarding the ResponseReader given to map on to Reply.invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class `GetAllAnnouncementsQuery$Reply$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<GetAllAnnouncementsQuery.Reply> {
  override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.Reply = GetAllAnnouncementsQuery.Reply.invoke(responseReader)
}
