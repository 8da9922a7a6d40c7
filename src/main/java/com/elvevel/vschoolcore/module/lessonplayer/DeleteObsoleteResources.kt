/*
 * Deletes a section item's resources whose downloadStatus is 5. For each one it removes the local
 * file and then the database row, and it reports the number removed to the callback on the main
 * thread. A null item, or a null or empty resource list, reports failure instead.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun deleteObsoleteResourcesTask(
    sectionItem: SectionItem?,
    repository: LessonPlayerRepository,
    callback: DeleteResourcesCallback?
) {
    if (sectionItem != null) {
        val resources = repository.courseLessonDao.getResourceBySectionItemId(sectionItem.id)
        if (resources == null || resources.isEmpty()) {
            Timber.d("Failed to delete Obsolete Module Resources! ${sectionItem.name}")
            withContext(Dispatchers.Main) {
                callback?.onFailed("Empty Resources!")
            }
        } else {
            val itemResources = ArrayList<ItemResource>()
            // Only resources with download status 5 are removed
            resources.forEach {
                // Null entries and any other status are skipped, so a list with no match still
                // reaches onSuccess with 0.
                if (it != null && it.downloadStatus == 5)
                    itemResources.add(it)
            }
            itemResources.forEach {
                // The file path is read from the resource before its row is deleted.
                repository.folderManager.deleteFile(it.localContentPath)
                repository.courseLessonDao.deleteResource(it)
            }
            withContext(Dispatchers.Main) {
                callback?.onSuccess(itemResources.size)
            }
        }
    } else {
        Timber.d("Failed to delete Obsolete Module Resources! ${sectionItem?.name}")
        withContext(Dispatchers.Main) {
            callback?.onFailed("Empty Section Item!")
        }
    }
}
