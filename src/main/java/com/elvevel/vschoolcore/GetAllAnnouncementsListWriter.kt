/*
 * Writes each GetAllAnnouncementsQuery.List entry of a list through that entry's own marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `GetAllAnnouncementsQuery$GetAllAnnouncements$marshaller$1$1` : Function2<List<GetAllAnnouncementsQuery.List?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetAllAnnouncementsQuery.List?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a null entry passes null to writeObject.
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
