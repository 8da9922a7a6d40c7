/*
 * Writes each Reply of a list through that reply's own marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `GetAllAnnouncementsQuery$Comment$marshaller$1$1` : Function2<List<GetAllAnnouncementsQuery.Reply?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetAllAnnouncementsQuery.Reply?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a null reply passes null to writeObject.
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
