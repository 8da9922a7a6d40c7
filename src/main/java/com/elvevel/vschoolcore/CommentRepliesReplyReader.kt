/*
 * Inner step of reading the replies list; it passes the element's object reader straight to
 * GetAllAnnouncementsQuery.Reply.invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetAllAnnouncementsQuery$Comment$Companion$invoke$1$replies$1$1` : Function1<ResponseReader, GetAllAnnouncementsQuery.Reply> {
  override fun invoke(reader: ResponseReader): GetAllAnnouncementsQuery.Reply = GetAllAnnouncementsQuery.Reply.invoke(reader)
}
