/*
 * Writes each Like of a list through that like's own marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `GetAllAnnouncementsQuery$List$marshaller$1$2` : Function2<List<GetAllAnnouncementsQuery.Like?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetAllAnnouncementsQuery.Like?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a null like passes null to writeObject.
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
