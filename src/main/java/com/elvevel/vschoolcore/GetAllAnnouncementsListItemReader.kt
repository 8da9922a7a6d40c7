/*
 * Reads one list element into a GetAllAnnouncementsQuery.List: readObject supplies the element's
 * object reader, which the inner function passes to List.invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetAllAnnouncementsQuery$GetAllAnnouncements$Companion$invoke$1$list$1` : Function1<ResponseReader.ListItemReader, GetAllAnnouncementsQuery.List> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetAllAnnouncementsQuery.List = reader.readObject {
    `GetAllAnnouncementsQuery$GetAllAnnouncements$Companion$invoke$1$list$1$1`(it)
  }
}
