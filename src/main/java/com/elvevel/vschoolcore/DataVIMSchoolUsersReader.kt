/*
 * Builds a VIM_schoolUsers from the reader of a nested object, leaving the whole parse to
 * GetAllAnnouncementsQuery.VIM_schoolUsers.invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetAllAnnouncementsQuery$Data$Companion$invoke$1$vIM_schoolUsers$1` : Function1<ResponseReader, GetAllAnnouncementsQuery.VIM_schoolUsers> {
  override fun invoke(reader: ResponseReader): GetAllAnnouncementsQuery.VIM_schoolUsers = GetAllAnnouncementsQuery.VIM_schoolUsers.invoke(reader)
}
