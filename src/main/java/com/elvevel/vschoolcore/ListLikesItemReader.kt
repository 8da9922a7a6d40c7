/*
 * Reads one element of a likes list: readObject opens the element as an object, and the inner
 * function builds the Like from it.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetAllAnnouncementsQuery$List$Companion$invoke$1$likes$1` : Function1<ResponseReader.ListItemReader, GetAllAnnouncementsQuery.Like> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetAllAnnouncementsQuery.Like = reader.readObject {
    `GetAllAnnouncementsQuery$List$Companion$invoke$1$likes$1$1`(it)
  }
}
