/*
 * Exposes GetAllAnnouncementsQuery.VIM_schoolUsers.invoke as a ResponseFieldMapper, so code that
 * expects a mapper can turn a reader into VIM_schoolUsers.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class VimSchoolUsersFieldMapper : ResponseFieldMapper<GetAllAnnouncementsQuery.VIM_schoolUsers> {
    override fun map(responseReader: ResponseReader): GetAllAnnouncementsQuery.VIM_schoolUsers {
        return GetAllAnnouncementsQuery.VIM_schoolUsers.invoke(responseReader)
    }
}
