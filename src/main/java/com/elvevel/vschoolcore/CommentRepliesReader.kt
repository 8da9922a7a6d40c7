/*
 * Reads one element of a replies list: readObject opens the element as an object, and the inner
 * function turns that reader into a Reply.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetAllAnnouncementsQuery$Comment$Companion$invoke$1$replies$1` : Function1<ResponseReader.ListItemReader, GetAllAnnouncementsQuery.Reply> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetAllAnnouncementsQuery.Reply = reader.readObject {
    `GetAllAnnouncementsQuery$Comment$Companion$invoke$1$replies$1$1`(it)
  }
}
