/*
 * Inner step of reading the comments list; it passes the element's object reader directly to
 * GetAllAnnouncementsQuery.Comment.invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetAllAnnouncementsQuery$List$Companion$invoke$1$comments$1$1` : Function1<ResponseReader, GetAllAnnouncementsQuery.Comment> {
  override fun invoke(reader: ResponseReader): GetAllAnnouncementsQuery.Comment = GetAllAnnouncementsQuery.Comment.invoke(reader)
}
