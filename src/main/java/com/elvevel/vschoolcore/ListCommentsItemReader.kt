/*
 * Reads one element of a comments list: readObject opens the element as an object, and the inner
 * function builds the Comment from it.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetAllAnnouncementsQuery$List$Companion$invoke$1$comments$1` : Function1<ResponseReader.ListItemReader, GetAllAnnouncementsQuery.Comment> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetAllAnnouncementsQuery.Comment = reader.readObject {
    `GetAllAnnouncementsQuery$List$Companion$invoke$1$comments$1$1`(it)
  }
}
