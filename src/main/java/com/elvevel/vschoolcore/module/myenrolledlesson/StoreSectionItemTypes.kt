/*
 * Saves the section item types from a query response through the repository's database store, and
 * does nothing when the response lacks them.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.apollographql.apollo.api.Response
import com.elvevel.vschoolcore.GetSectionItemTypesQuery

suspend fun storeSectionItemTypes (repository: EnrolledLessonRepository, response: Response<GetSectionItemTypesQuery.Data>) {
    if (response.data?.sectionItemTypes != null) {
        repository.storeSectionTypesToDb(response.data?.sectionItemTypes!!)
    }
}
