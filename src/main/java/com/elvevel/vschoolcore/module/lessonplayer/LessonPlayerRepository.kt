/*
 * Reads lesson section items, their content and resources from the local course database, deletes
 * modules and items together with their on-disk folders, and sends item-completion mutations to
 * the server. Most public methods start a new coroutine on the IO dispatcher and hand the work to
 * top-level task functions. They pass this repository along so those tasks can use its DAO,
 * preferences and folder manager. Results come back through callback interfaces, and
 * getSectionItemFromDb and deleteModule switch to the Main dispatcher before invoking theirs.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.MarkItemCompletedMutation
import com.elvevel.vschoolcore.db.dao.CourseLessonDao
import com.elvevel.vschoolcore.db.dao.ItemTypeDao
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.FolderManager

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class LessonPlayerRepository @Inject constructor(
    val appPreference: AppPreference,
    @param:Named("SCHOOL") private val apolloClientSchool: ApolloClient,
    @param:Named("SUMMER") private val apolloClientSummer: ApolloClient,
    val courseLessonDao: CourseLessonDao,
    private val itemTypeDao: ItemTypeDao,
    private val connectionUtility: ConnectionUtility,
    val folderManager: FolderManager
) {

    fun getCourseAndModules(
        id: Long?,
        moduleIndex: Int,
        sectionItemIndex: Int,
        callback: FetchCourseLessonCallback?
    ) {
        Timber.d("Fetch Course in Offline Mode: [$id]")
        // Each call builds a fresh CoroutineScope that is not tied to any caller lifecycle, so
        // nothing here cancels the fetch once it has started.
        CoroutineScope(Dispatchers.IO).launch {
            fetchCourseAndModules(id, moduleIndex, sectionItemIndex, callback)
        }
    }

    /**
     * Runs synchronously on the calling thread. The item is loaded by its database id, and content
     * and resources are then looked up by the loaded item's own id. Resources are attached only
     * when the list is non-empty, so an empty result leaves whatever resources the item already
     * had.
     */
    fun populateSectionItem(sectionItemId: Long?): SectionItem? {
        val sectionItem = courseLessonDao.getModuleItemByDbId(sectionItemId)
        val content = courseLessonDao.getItemContentBySectionItemId(sectionItem?.id)
        if (content != null && sectionItem != null) {
            sectionItem.itemContent = content
        }
        val resources = courseLessonDao.getResourceBySectionItemId(sectionItem?.id!!)
        if (resources != null && resources.isNotEmpty() && sectionItem != null) {
            sectionItem.resources = resources
        }
        return sectionItem
    }

    fun markAsComplete(
        sectionItem: SectionItem?,
        itemId: String,
        callback: RegularCallback? = null
    ) {
        // When offline, the call fails at once through the callback and never touches the network.
        if (connectionUtility.isConnected()) {
            val token = appPreference.token
            // The client is chosen on every call from the summer flag, so switching that
            // preference redirects later mutations without rebuilding the repository.
            if (appPreference.isSummer) {
                apolloClientSummer
            } else {
                apolloClientSchool
            }.mutate(MarkItemCompletedMutation(itemId))
                .requestHeaders(
                    RequestHeaders.builder().addHeader("Authorization", "Bearer $token")
                        .build()
                ).enqueue(MarkAsCompleteCallback(callback, sectionItem, this))
        } else callback?.onFailed("Failed to complete course in Offline Mode!")
    }

    fun getSectionItemFromDb(id: Long?, callback: GetSectionItemCallback?) {
        CoroutineScope(Dispatchers.IO).launch {
            val sectionItem = courseLessonDao.getSectionItemByDbId(id)
            if (sectionItem != null) {
                // Unlike populateSectionItem, content and resources are looked up by the passed id
                // rather than the loaded item's id. Resources are assigned even when the list is
                // empty.
                sectionItem.itemContent =
                    courseLessonDao.getItemContentBySectionItemId(id)
                sectionItem.resources = courseLessonDao.getResourceBySectionItemId(id)
                withContext(Dispatchers.Main) { SectionItemSuccessHandler(callback, sectionItem)() }
            } else {
                withContext(Dispatchers.Main) { SectionItemEmptyHandler(callback)() }
            }
        }
    }

    fun deleteModule(courseSection: CourseSection?, callback: DeleteModulesCallback? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            if (courseSection == null) {
                Timber.d("Failed to delete Obsolete Module! ${courseSection?.name}")
                withContext(Dispatchers.Main) { callback?.onFailed("Empty Section Item!") }
            } else {
                // Children are removed before their parents: each item's content and resources go
                // first, then the item row, then the module folder named courseLessonId/sectionId,
                // and finally the section row. The callback receives the number of items deleted,
                // so a module with 3 items reports 3.
                val sectionItems = courseLessonDao.getSectionItemsById(courseSection.id)
                // This stays 0 when the DAO returns null or an empty list, yet the folder and the
                // section row are still deleted.
                var noOfItems = 0
                if (sectionItems != null && sectionItems.isNotEmpty()) {
                    sectionItems.forEach { sectionItem ->
                        courseLessonDao
                            .deleteSectionItemContentBySecId(sectionItem!!.id)
                        courseLessonDao
                            .deleteResourcesBySecId(sectionItem.id)
                        courseLessonDao.deleteSectionItem(sectionItem)
                        Timber.d("Deleted Obsolete Module Item! ${sectionItem.name}")
                        noOfItems++
                    }
                }
                val schoolId = appPreference.id
                val contentPath =
                    folderManager.getItemContentLocalPath("${courseSection.courseLessonId}/${courseSection.id}")
                folderManager.deleteFile(contentPath)
                Timber.d("Delete path $contentPath")
                courseLessonDao.deleteCourseSection(courseSection)
                withContext(Dispatchers.Main) { callback?.onSuccess(noOfItems) }
                Timber.d("Deleted Obsolete Module! ${courseSection.name}")
            }
        }
    }

    fun deleteSectionItem(sectionItem: SectionItem?, callback: RegularCallback? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            deleteSectionItemTask(sectionItem, callback)
        }
    }

    fun deleteObsoleteItemContent(sectionItem: SectionItem?, callback: RegularCallback? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            // Inside launch, a plain this would be the CoroutineScope, so the qualified this is
            // needed to pass the repository to the task.
            deleteObsoleteItemContentTask(sectionItem, this@LessonPlayerRepository, callback)
        }
    }

    fun deleteObsoleteResources(
        sectionItem: SectionItem?,
        callback: DeleteResourcesCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            deleteObsoleteResourcesTask(sectionItem, this@LessonPlayerRepository, callback)
        }
    }

    fun updateSectionItemDownload(
        sectionItem: SectionItem?,
        callback: UpdateItemDownloadCallback?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            updateSectionItemDownloadTask(sectionItem, this@LessonPlayerRepository, callback)
        }
    }

    fun updateResourceItemDownload(
        sectionItem: SectionItem?,
        callback: UpdateItemDownloadCallback?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            updateResourceItemDownloadTask(sectionItem, this@LessonPlayerRepository, callback)
        }
    }

}
