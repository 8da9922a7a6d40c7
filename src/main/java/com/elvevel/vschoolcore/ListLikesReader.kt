/*
 * Inner step of reading the likes list; it forwards the element's object reader to
 * GetAllAnnouncementsQuery.Like.invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetAllAnnouncementsQuery$List$Companion$invoke$1$likes$1$1` : Function1<ResponseReader, GetAllAnnouncementsQuery.Like> {
  override fun invoke(reader: ResponseReader): GetAllAnnouncementsQuery.Like = GetAllAnnouncementsQuery.Like.invoke(reader)
}
