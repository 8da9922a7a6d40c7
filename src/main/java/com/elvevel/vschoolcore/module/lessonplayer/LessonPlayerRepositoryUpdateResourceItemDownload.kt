/*
 * Reloads a section item's content and resources from the DAO, resets resources with status 6 to 0
 * (local file deleted, record saved), keeps only those then at 0 on the item, and reports to the
 * callback on the main thread. All data and file work goes through the repository argument, not
 * the receiver.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun LessonPlayerRepository.updateResourceItemDownloadTask(
    sectionItem: SectionItem?,
    repository: LessonPlayerRepository,
    callback: UpdateItemDownloadCallback?,
) {
    if (sectionItem != null) {
        val moduleItemObj = repository.courseLessonDao.getItemContentBySectionItemId(sectionItem.id)

        sectionItem.itemContent = moduleItemObj

        val itemResourceList = repository.courseLessonDao.getResourceBySectionItemId(sectionItem.id)

        // A null or empty DAO result leaves resources null rather than an empty list; otherwise,
        // for example, statuses [6, 2, 0] yield two kept resources, both at 0, and the 2 is
        // dropped.
        val newItemResources = if (itemResourceList.isNullOrEmpty()) null else ArrayList<ItemResource>()

        itemResourceList?.forEach {
            if (it != null) {
                // Keep resources with status 6 or 0; those with status 6 are reset to 0 first
                if (it.downloadStatus == 6
                    || it.downloadStatus == 0
                ) {

                    if(it.downloadStatus == 6){
                        repository.folderManager.deleteFile(it.localContentPath)
                        it.localContentPath = null
                        it.downloaded = false
                        it.downloadStatus = 0
                        repository.courseLessonDao.updateSectionItemResource(it)
                    }
                    newItemResources?.add(it)
                }
            }
        }

        sectionItem.resources = newItemResources

        // Switches to the main dispatcher only to invoke the callback; with a null callback
        // nothing is reported.
        withContext(Dispatchers.Main) {
            callback?.onSuccess(sectionItem)
        }

    } else {
        // sectionItem is null in this branch, so the logged name is always null.
        Timber.d("Failed to update Module item resources! ${sectionItem?.name}")

        withContext(Dispatchers.Main) {
            callback?.onFailed("Empty Section Item!")
        }
    }
}
