/*
 * Inner step of reading list elements; it hands the element's object reader to
 * GetAllAnnouncementsQuery.List.invoke unchanged.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetAllAnnouncementsQuery$GetAllAnnouncements$Companion$invoke$1$list$1$1` : Function1<ResponseReader, GetAllAnnouncementsQuery.List> {
  override fun invoke(reader: ResponseReader): GetAllAnnouncementsQuery.List = GetAllAnnouncementsQuery.List.invoke(reader)
}
