/*
 * Exposes GetAllAnnouncementsQuery.File.invoke as an Apollo ResponseFieldMapper; map reads one
 * File from the given ResponseReader and returns it.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class `GetAllAnnouncementsQuery$File$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<GetAllAnnouncementsQuery.File> {
  override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.File = GetAllAnnouncementsQuery.File.invoke(responseReader)
}
