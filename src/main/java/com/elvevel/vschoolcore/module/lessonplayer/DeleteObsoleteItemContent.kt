/*
 * Removes a section item's downloaded content: it deletes the local file and the stored content
 * record, resets the item's download state and progress to 0, saves the item, and then reports
 * success on the main thread. A null item only logs and reports failure to the optional callback.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun deleteObsoleteItemContentTask(
    sectionItem: SectionItem?,
    repository: LessonPlayerRepository,
    callback: RegularCallback?
) {
    if (sectionItem == null) {
        // sectionItem is null on this branch, so the log line always ends with "null".
        Timber.d("Failed to delete Obsolete Module Item Content! ${sectionItem?.name}")
        withContext(Dispatchers.Main) {
            callback?.onFailed("Empty Section Item!")
        }
    } else {
        val localContentPath = sectionItem.itemContent?.localContentPath
        repository.folderManager.deleteFile(localContentPath)
        repository.courseLessonDao.deleteSectionItemContentBySecId(sectionItem.id)
        // Both fields are set on the object before updateSectionItem, so the saved row carries the
        // reset values.
        sectionItem.downloadState = 0
        sectionItem.downloadProgress = 0
        repository.courseLessonDao.updateSectionItem(sectionItem)

        withContext(Dispatchers.Main) {
            callback?.onSuccess()
        }
        Timber.d("Deleted Obsolete Module Item Content! ${sectionItem.name}")
    }
}
