/*
 * Hands an already extracted list of resource item types straight to the repository, with no null
 * or empty check of its own.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.GetResourceItemTypesQuery

suspend fun storeResourceItemTypes(
	lessonPageRepo: LessonPageRepository,
	itemTypes: List<GetResourceItemTypesQuery.ItemResourceType>
) {
	lessonPageRepo.storeResourceItemTypeToDb(itemTypes)
}
