/*
 * Exposes GetAllAnnouncementsQuery.List.invoke as an Apollo ResponseFieldMapper; map parses one
 * List from the ResponseReader it is given.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class `GetAllAnnouncementsQuery$List$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<GetAllAnnouncementsQuery.List> {
  override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.List = GetAllAnnouncementsQuery.List.invoke(responseReader)
}
