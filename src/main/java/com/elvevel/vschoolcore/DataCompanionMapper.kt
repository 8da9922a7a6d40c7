/*
 * Lets Apollo parse a response into GetAllAnnouncementsQuery.Data by forwarding the ResponseReader
 * given to map on to Data.invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class `GetAllAnnouncementsQuery$Data$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<GetAllAnnouncementsQuery.Data> {
  override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.Data = GetAllAnnouncementsQuery.Data.invoke(responseReader)
}
