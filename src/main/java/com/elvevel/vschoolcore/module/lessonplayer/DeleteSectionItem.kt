/*
 * Removes one section item from device storage and from the lesson database, then reports the
 * outcome through the callback on the main thread. A null item skips all deletion and only signals
 * failure.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun LessonPlayerRepository.deleteSectionItemTask(
    sectionItem: SectionItem?,
    callback: RegularCallback?
) {
    if (sectionItem == null) {
        Timber.d("Failed to delete Obsolete Module Item! " + sectionItem?.name)
        withContext(Dispatchers.Main){
            notifySectionItemDeleteFailed(callback)
        }
    } else {
        var filePath = ""
        val localContentPath = sectionItem.itemContent?.localContentPath
        if (localContentPath != null) {
            filePath = localContentPath
        }
        // The whole folder that holds the item's content file is removed, not just the file
        // itself.
        val parentPath = File(filePath).parent
        Timber.d("Delete Main Directory: $parentPath")
        folderManager.deleteDirectory(parentPath)
        // Content and resource rows are cleared by the item id before the item row itself is
        // deleted.
        courseLessonDao.deleteSectionItemContentBySecId(sectionItem.id)
        courseLessonDao.deleteResourcesBySecId(sectionItem.id)
        courseLessonDao.deleteSectionItem(sectionItem)
        withContext(Dispatchers.Main){
            notifySectionItemDeleted(callback)
        }
        Timber.d("Deleted Obsolete Module Item! " + sectionItem.name)
    }
}
