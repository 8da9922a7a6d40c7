/*
 * Passes the section item types of a query response to the repository, and skips the call when the
 * data or its section item types are null.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.api.Response
import com.elvevel.vschoolcore.GetSectionItemTypesQuery

suspend fun storeSectionItemTypes(
	response: Response<GetSectionItemTypesQuery.Data>,
	lessonPageRepo: LessonPageRepository
) {
	if (response.data?.sectionItemTypes != null) {
		lessonPageRepo.storeSectionTypesToDb(response.data?.sectionItemTypes!!)
	}
}
