/*
 * Resets a section item's whole download: deletes the local directory of its current item content,
 * clears the content record's download fields in the DAO, then filters and resets resources
 * exactly as updateResourceItemDownloadTask does, and reports the updated item to the callback on
 * the main thread.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun LessonPlayerRepository.updateSectionItemDownloadTask(
    sectionItem: SectionItem?,
    repository: LessonPlayerRepository,
    callback: UpdateItemDownloadCallback?,
) {
    if (sectionItem != null) {

        val moduleItemObj = repository.courseLessonDao.getItemContentBySectionItemId(sectionItem.id)

        // The path is read from the caller's itemContent before that is replaced by the reset DAO
        // copy, whose path is null. An empty path gives a File resolving to the working directory,
        // so the check below skips deletion in that case.
        val mainDirectory = File(sectionItem.itemContent?.localContentPath.orEmpty())
        Timber.d("Delete Main Directory: ${mainDirectory.absolutePath}")

        if (!sectionItem.itemContent?.localContentPath.isNullOrEmpty()) {
            repository.folderManager.deleteDirectory(mainDirectory.absolutePath)
        }

        // If the DAO finds no content, these resets do nothing and null is passed to the update.
        moduleItemObj?.isDownloaded = false
        moduleItemObj?.localContentPath = null
        moduleItemObj?.downloadStatus = 0

        repository.courseLessonDao.updateSectionItemContent(moduleItemObj)

        sectionItem.itemContent = moduleItemObj

        //Get resources
        val itemResourceList = repository.courseLessonDao.getResourceBySectionItemId(sectionItem.id)
        // As in the resource-only task, no stored resources leaves resources null, not empty.
        val newItemResources = if (itemResourceList.isNullOrEmpty()) null else ArrayList<ItemResource>()

        itemResourceList?.forEach {
            if (it != null) {
                // Keep resources with status 6 or 0; those with status 6 are reset to 0 first
                if (it.downloadStatus == 6
                    || it.downloadStatus == 0
                ) {
                    if (it.downloadStatus == 6) {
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

        // The callback runs on the main dispatcher; a null callback gets nothing.
        withContext(Dispatchers.Main) {
            callback?.onSuccess(sectionItem)
        }

    } else {
        Timber.d("Failed to update Module Item! ${sectionItem?.name}")

        withContext(Dispatchers.Main) {
            callback?.onFailed("Empty Section Item!")
        }
    }
}
