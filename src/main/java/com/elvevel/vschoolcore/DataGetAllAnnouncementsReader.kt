/*
 * Turns the reader of a nested object into a GetAllAnnouncements by delegating to
 * GetAllAnnouncementsQuery.GetAllAnnouncements.invoke, with no checks of its own.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetAllAnnouncementsQuery$Data$Companion$invoke$1$getAllAnnouncements$1` : Function1<ResponseReader, GetAllAnnouncementsQuery.GetAllAnnouncements> {
  override fun invoke(reader: ResponseReader): GetAllAnnouncementsQuery.GetAllAnnouncements = GetAllAnnouncementsQuery.GetAllAnnouncements.invoke(reader)
}
