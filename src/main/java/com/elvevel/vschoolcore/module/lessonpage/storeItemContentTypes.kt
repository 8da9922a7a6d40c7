/*
 * Passes the content types of an item content types query response to the repository, and skips
 * the call when the data or its content types are null.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.api.Response
import com.elvevel.vschoolcore.GetItemContentTypesQuery

suspend fun storeItemContentTypes(
	response: Response<GetItemContentTypesQuery.Data>,
	lessonPageRepo: LessonPageRepository
) {
	if (response.data?.contentTypes != null) {
		lessonPageRepo.storeItemContentTypeToDb(response.data?.contentTypes!!)
	}
}
