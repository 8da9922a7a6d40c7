/*
 * Writes each Comment of a list through that comment's own marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `GetAllAnnouncementsQuery$List$marshaller$1$1` : Function2<List<GetAllAnnouncementsQuery.Comment?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetAllAnnouncementsQuery.Comment?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a null comment passes null to writeObject.
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
