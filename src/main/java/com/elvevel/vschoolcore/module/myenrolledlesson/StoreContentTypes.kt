/*
 * Saves the content types from a query response through the repository's database store, and does
 * nothing when the response lacks them.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.apollographql.apollo.api.Response
import com.elvevel.vschoolcore.GetItemContentTypesQuery

suspend fun storeContentTypes (repository: EnrolledLessonRepository, response: Response<GetItemContentTypesQuery.Data>) {
    if (response.data?.contentTypes != null) {
        repository.storeItemContentTypeToDb(response.data?.contentTypes!!)
    }
}
