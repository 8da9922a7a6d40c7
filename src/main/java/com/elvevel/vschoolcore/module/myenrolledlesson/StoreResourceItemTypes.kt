/*
 * Passes an already-extracted list of resource item types directly to the repository's database
 * store.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.elvevel.vschoolcore.GetResourceItemTypesQuery

suspend fun storeResourceItemTypes(
    repository: EnrolledLessonRepository,
    result: List<GetResourceItemTypesQuery.ItemResourceType>
) {
    repository.storeResourceItemTypeToDb(result)
}
