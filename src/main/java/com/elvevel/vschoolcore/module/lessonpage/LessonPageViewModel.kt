/*
 * Keeps a cursor over a course's sections, made of a section index and an item index. It moves the
 * cursor for start, next, previous and outline-jump requests and reports each move through a
 * LessonPageSectionItemCallback. Every move calls onStart first, then usually onFinish with the
 * section, the item index and last/first flags, or onError; some input ends after onStart with
 * nothing more. The navigation methods read courseItem, which nothing in this class assigns, so
 * the caller must set it before navigating. The other methods hand course loading, type lookups,
 * completion, enrolment, downloads and deletion to LessonPageRepository or ModuleDownloadManager.
 */
package com.elvevel.vschoolcore.module.lessonpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.elvevel.vschoolcore.module.lessonpage.model.ItemTypeCallback
import com.elvevel.vschoolcore.module.lessonpage.model.SendOutputFile
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.util.ModuleDownloadManager

import javax.inject.Inject

import timber.log.Timber

/**
 * The repository serves course data and item-state calls. The download manager is used only for
 * download-URL lookups and for starting a section-item download.
 */
class LessonPageViewModel @Inject constructor(
    private val repository: LessonPageRepository,
    private val downloadManager: ModuleDownloadManager
) : ViewModel() {

    /**
     * Zero-based index into courseItem of the section on screen. clickNext and clickPrev pull it
     * back to the last section when it points past the end; startLesson and clickOutline set it
     * directly.
     */
    var currentSectionIndex : Int = 0
    /**
     * Zero-based item index within the current section. It can be -1 after the cursor is parked on
     * an empty last section, and clickPrev sets it to -1 when it enters an empty section, just
     * before recursing.
     */
    var currentItemIndex : Int = 0
    /**
     * Null sections and sections whose item list is null or empty may appear; clickNext and
     * clickPrev step past them.
     */
    var courseItem: List<CourseSection?>? = null

    fun startLesson(
        callback: LessonPageSectionItemCallback?,
        sectionIndexStart: Int? = 0,
        itemIndexStart: Int? = 0) {
        callback?.onStart()
        // Null start indices fall back to 0, matching the defaults.
        currentItemIndex = itemIndexStart ?: 0
        currentSectionIndex = sectionIndexStart ?: 0

        courseItem?.let { items ->
            if(items.isNotEmpty() && items[currentSectionIndex]?.items != null && items[currentSectionIndex]!!.items!!.isNotEmpty()) {
                // isLastItem is true only for the final item of the final section. With three
                // sections whose last holds 4 items, (2, 3) gives true and (1, 3) gives false.
                val isLastItem = if (currentSectionIndex == items.size-1) {currentItemIndex == items[currentSectionIndex]!!.items!!.size-1} else false
                val isFirstItem = (currentSectionIndex == 0) && (currentItemIndex == 0)
                // Only the chosen section's emptiness is checked; the item index goes on
                // unchecked, and starting makes no browse call.
                callback?.onFinish(items[currentSectionIndex], currentItemIndex, isLastItem, isFirstItem)
            }
            else
                callback?.onError("NULL section data")
        } ?: callback?.onError("NULL course data")
    }

    /**
     * Advances one item and rolls over into the next non-empty section; past the final item it
     * reports onError. With section sizes [2, 3] and cursor (0, 1), the index becomes 2 and fails
     * the bound, so the cursor moves to (1, 0) and onFinish gets section 1, index 0, isLastItem
     * false, isFirstItem false. If courseItem is null or empty, only onStart is called.
     */
    fun clickNext(callback: LessonPageSectionItemCallback?) {
        callback?.onStart()
        courseItem?.let { sections ->
            if(sections.isNotEmpty()) {
                // A cursor past the end of the sections (a shorter course assigned since) is
                // pulled back to the last section before any indexing.
                if(currentSectionIndex >= sections.size)
                    currentSectionIndex = sections.size-1
                val currentSection = sections[currentSectionIndex]
                // A null section, or one without items, reads as empty, so the cursor steps on past it.
                val items = currentSection?.items ?: emptyList()
                if(items != null) {
                    // The increment comes before the bound check, and that check decides between
                    // an item step and a section step.
                    currentItemIndex++
                    if(currentItemIndex < items.size) { // Go to Next Item
                        val isLastItem = if (currentSectionIndex==sections.lastIndex)
                            // The current section is the last here, so its size gives the final
                            // index directly.
                            currentItemIndex == sections[sections.size-1]!!.items!!.size-1 else false
                        val isFirstItem = (currentSectionIndex == 0) && (currentItemIndex == 0)
                        sections[currentSectionIndex].let { section ->
                            if(section?.items != null && currentItemIndex < section.items!!.size) {
                                // The repository is told the item was browsed before the callback,
                                // and only when the item has an itemId.
                                section.items!![currentItemIndex]!!.let { item ->
                                    item.itemId?.let { itemId ->
                                        repository.browseCourseSectionItem(itemId)
                                    }
                                }
                            }
                            callback?.onFinish(section, currentItemIndex, isLastItem, isFirstItem)
                        }
                    }
                    else {
                        // Go to Next Section (First Item)
                        currentSectionIndex++
                        if(currentSectionIndex < sections.size) {
                            currentItemIndex = 0
                            val isLastItem = if(currentSectionIndex == sections.size-1)
                                // The ?: 0 keeps a null last section from failing here; such a
                                // section is then skipped by the recursion below.
                                currentItemIndex == (sections[sections.size-1]?.items?.size ?: 0)-1 else false
                            val isFirstItem = (currentSectionIndex == 0) && (currentItemIndex == 0)
                            // In case of empty items on next section
                            sections[currentSectionIndex].let { section ->
                                if(section?.items != null && currentItemIndex < section.items!!.size) {
                                    section.items!![currentItemIndex].let { item ->
                                        item?.itemId?.let { itemId ->
                                            repository.browseCourseSectionItem(itemId)
                                        }
                                    }
                                }
                                // An empty or null section is skipped by recursing.
                                // currentItemIndex is 0 here, so the nested call increments it to
                                // 1, fails the bound check and advances again. A run of empty
                                // sections is therefore skipped one call per section.
                                if(section?.items == null || section.items!!.isEmpty()) {
                                    clickNext(callback)
                                }
                                else {
                                    callback?.onFinish(section, currentItemIndex, isLastItem, isFirstItem)
                                }
                            }
                        }
                        else {
                            // End of Sections
                            Timber.v("Reached end of Course Section!")
                            // Here onError marks the end of the course, not a data fault. With
                            // sizes [2, 3], a click at (1, 2) reports it and restores (1, 2).
                            callback?.onError("Reached end of Course Section!")
                            // The cursor goes back to the last section's last item.
                            currentSectionIndex = sections.size-1
                            // If the last section is empty this gives -1. The next click then
                            // increments to 0, fails the bound and reports the end again.
                            currentItemIndex = (sections[sections.size-1]?.items?.size ?: 0)-1
                        }
                    }
                }
                else Timber.v("Empty Section Items")
            }
        }
    }

    /**
     * Mirrors clickNext backwards. It steps back one item, or into the last item of the nearest
     * earlier non-empty section. At the very start it reports onError with the same message as the
     * end and sets the cursor to (0, 0). With sizes [2, 3] and cursor (1, 0), the index drops to
     * -1, the section becomes 0 and the item 1; item 1 is browsed and onFinish gets (section 0, 1,
     * false, false).
     */
    fun clickPrev(callback: LessonPageSectionItemCallback?) {
        callback?.onStart()
        courseItem?.let { sections ->
            if(sections.isNotEmpty()) {
                if(currentSectionIndex >= sections.size)
                    currentSectionIndex = sections.size-1
                // A null section, or one without items, reads as empty, so the cursor steps back past it.
                sections[currentSectionIndex].let { currentSection ->
                    (currentSection?.items ?: emptyList()).let { items ->
                        currentItemIndex--
                        if(currentItemIndex > -1) { // Go to Prev Item
                            val isLastItem = if (currentSectionIndex==sections.size-1)
                                currentItemIndex == sections[sections.size-1]!!.items!!.size-1 else false
                            val isFirstItem = (currentSectionIndex == 0) && (currentItemIndex == 0)
                            sections[currentSectionIndex].let { section ->
                                if(section?.items != null && currentItemIndex < section.items!!.size) {
                                    section.items!![currentItemIndex].let { item ->
                                        item?.itemId?.let { itemId ->
                                            repository.browseCourseSectionItem(itemId)
                                        }
                                    }
                                }
                                callback?.onFinish(section, currentItemIndex, isLastItem, isFirstItem)
                            }

                        }
                        else {
                            // Go to Prev Section (Last Item)
                            currentSectionIndex--
                            if(currentSectionIndex > -1) {
                                // This is the index of the previous section's last item. For a
                                // section with 4 items it is 3; for an empty or null one it is -1.
                                currentItemIndex = (sections[currentSectionIndex]?.items?.size ?: 0)-1
                                val isLastItem = if(currentSectionIndex == sections.size-1)
                                    currentItemIndex == sections[sections.size-1]!!.items!!.size-1 else false
                                // In case of empty items on previous section
                                sections[currentSectionIndex].let { section ->
                                    if(section?.items != null && currentItemIndex > -1) {
                                        section.items!![currentItemIndex].let { item ->
                                            item?.itemId?.let { itemId ->
                                                repository.browseCourseSectionItem(itemId)
                                            }
                                        }
                                    }
                                    val isFirstItem = (currentSectionIndex == 0) && (currentItemIndex == 0)
                                    if(section?.items == null || section.items!!.isEmpty()) {
                                        // currentItemIndex is -1 here, so the nested call takes it
                                        // to -2, fails the check and steps one more section back,
                                        // one call per empty section.
                                        clickPrev(callback)
                                    }
                                    else {
                                        callback?.onFinish(section, currentItemIndex, isLastItem, isFirstItem)
                                    }
                                }
                            }
                            else {
                                // Beginning of Sections: the cursor goes back to the first item.
                                Timber.v("Reached end of Course Section!")
                                callback?.onError("Reached end of Course Section!")
                                currentSectionIndex = 0
                                currentItemIndex = 0
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Jumps straight to a given section and item. The cursor changes only when the section exists
     * and the item index is below its item count; otherwise it stays as it was. No browse call is
     * made here.
     */
    fun clickOutline(sectionIndex: Int, itemIndex: Int, callback: LessonPageSectionItemCallback?) {
        callback?.onStart()
        courseItem?.let { sections ->
            if(sectionIndex < sections.size) {
                sections[sectionIndex]?.let { section->
                    if (section.items != null && itemIndex < section.items!!.size) {
                        currentSectionIndex = sectionIndex
                        currentItemIndex = itemIndex
                        val isLastItem = if (currentSectionIndex == sections.size-1)
                            currentItemIndex == sections[sections.size-1]!!.items!!.size-1 else false
                        val isFirstItem = (currentSectionIndex == 0) && (currentItemIndex == 0)
                        sections[currentSectionIndex].let { nextSection ->
                            callback?.onFinish(
                                nextSection,
                                currentItemIndex,
                                isLastItem,
                                isFirstItem
                            )
                        }
                        return
                    }
                }
                // Reached only when the section index is in range but the section is null or the
                // item index is too large. A section index at or past the size, or a null
                // courseItem, gives no callback after onStart; the return above skips this on
                // success.
                callback?.onError("NULL SECTIONS")
            }
        }
    }

    /**
     * Results come back through the callback and the LiveData below; nothing in this class copies
     * them into courseItem.
     */
    fun fetchCourse(id: String?, callback: LessonPageQueryCallback) {
        repository.setCourseId(id, callback)
    }

    fun getCourse(id: String?) = repository.getCourseById(id)

    /**
     * The repository's properties are read once, when this ViewModel is constructed.
     */
    var courseData : LiveData<CourseLesson> = repository.courseData
    var courseSections : LiveData<List<CourseSection>> = repository.courseSections

    fun fetchModules(id: String?, callback: LessonPageQueryCallback) =
        repository.fetchModulesById(id, callback)

    fun fetchTypes() = repository.fetchTypes()

    /**
     * Each type-name lookup passes the id on unchanged, null included, and answers through
     * ItemTypeCallback.
     */
    fun getSectionTypeName(typeId: Int?, callback: ItemTypeCallback?) {
        repository.getSectionItemTypeName(typeId, callback)
    }

    fun getResourceTypeName(typeId: Int?, callback: ItemTypeCallback?) {
        repository.getResourceItemTypeName(typeId, callback)
    }

    fun getItemContentTypeName(typeId: Int?, callback: ItemTypeCallback?) {
        repository.getItemContentTypeName(typeId, callback)
    }

    /**
     * Only an item with a non-null itemId reaches the repository; otherwise the callback is never
     * called.
     */
    fun setMarkAsComplete(item: SectionItem?, callback: RegularCallback? = null) {
       item?.let {
           it.itemId?.let { id ->
               repository.markAsComplete(id, callback)
           }
       }
    }

    /**
     * A null id fails at once through onEnrollFailed and never reaches the repository.
     */
    fun enrollCourse(courseId: String?, callback: EnrollCourseCallback?){
        if(courseId != null) {
            repository.enrollCourse(courseId, callback)
        } else callback?.onEnrollFailed("NULL COURSE ID ENROLL FAILED")
    }

    /**
     * Sets isCompleted on the item at the cursor without a repository call; setMarkAsComplete is
     * the method that passes completion on. It does nothing when courseItem is null or empty or
     * the current section has no item list.
     */
    fun setSectionItemComplete(){
        courseItem?.let { items ->
            if(items.isNotEmpty()) {
                val item = items[currentSectionIndex]?.items?.let { sectionItem ->
                    sectionItem[currentItemIndex]
                }
                item?.isCompleted = true
            }
        }
    }

    /**
     * A null string does nothing and the callback is not called. The string goes in the same
     * position as the itemId that the step methods pass.
     */
    fun browseCourseSectionItem(sectionIndex: String?, callback: RegularCallback?) {
        sectionIndex?.let {
            repository.browseCourseSectionItem(sectionIndex, callback)
        }
    }

    fun setCourseByLongId(id: Long, callback: LessonPageQueryCallback? = null) {
        repository.setCourseByLongId(id, callback)
    }

    /**
     * The local path defaults to null, so a caller can update state without naming a file.
     */
    fun updateSectionItemDownloadState(id: Long, progress: Int, downloadState: Int, localPath: String? = null) {
        repository.updateSectionItemDownloadState(id, progress, downloadState, localPath)
    }

    fun updateSectionItemDownloadProgress(id: Long, progress: Int, downloadState: Int) {
        repository.updateSectionItemDownloadProgress(id, progress, downloadState)
    }

    /**
     * Progress for a resource is recorded with its local path and a completion flag.
     */
    fun updateResourceDownloadProgress(id: Long, localPath: String?, isComplete: Boolean) {

        repository.updateResourceDownloadProgress(id, localPath, isComplete)
    }

    /**
     * Deletion is keyed by the entity's id together with its lesson's id.
     */
    fun deleteSectionItemDownload(id: Long, lessonId: Long) {
        repository.deleteSectionItem(id, lessonId)
    }

    fun deleteCourseSection(id: Long, lessonId: Long) {
        repository.deleteCourseSection(id, lessonId)
    }

    /**
     * URL lookups go to the download manager, not the repository; the lesson argument defaults to
     * null.
     */
    fun getSectionDownloads(section: CourseSection, courseLesson: CourseLesson?=null) =
        downloadManager.getSectionDownloadUrls(section, courseLesson)

    fun getSectionItemDownloads(sectionItem: SectionItem?) =
        downloadManager.getSectionItemDownloadUrls(sectionItem)

    /**
     * headerIndex and childIndex are passed to the download manager unchanged.
     */
    fun startDownloadSectionItem(courseLesson: CourseLesson?, sectionItem: SectionItem?, headerIndex: Int, childIndex: Int) {
        downloadManager.startDownloadSectionItem(courseLesson, sectionItem, headerIndex, childIndex)
    }

    /**
     * This and the three update methods below record, per entity id, whether an asset was
     * downloaded and its local path.
     */
    fun updateCourseLessonVideo(id: Long, downloaded: Boolean, localPath: String?) {
        repository.updateCourseLessonVideo(id, downloaded, localPath)
    }

    fun updateCourseSectionDescription(id: Long, downloaded: Boolean, localPath: String?) {
        repository.updateCourseSectionDescription(id, downloaded, localPath)
    }

    fun updateCourseLessonDescription(id: Long, downloaded: Boolean, localPath: String?) {
        repository.updateCourseLessonDescription(id, downloaded, localPath)
    }

    fun updateCourseLessonObjectives(id: Long, downloaded: Boolean, localPath: String?) {
        repository.updateCourseLessonObjective(id, downloaded, localPath)
    }

    /**
     * Takes no lesson, unlike deleteCourseData below, which is given the lesson to delete.
     */
    fun clearCourseData() {
        repository.clearData()
    }

    fun deleteCourseData(courseLesson: CourseLesson?, callback: RegularCallback? = null) {
        repository.deleteCourseLesson(courseLesson, callback)
    }

    /**
     * Files, notes and ids go to the repository unchanged, and the outcome comes back through
     * RegularCallback.
     */
    fun submitFileOutput(courseId: String?, fileArray: ArrayList<SendOutputFile>, notes: String?, sectionItemId: String?, callback: RegularCallback?) {
        repository.submitOutputToApi(courseId, fileArray, notes, sectionItemId, callback)
    }

    /**
     * The completion state of a single item is checked by id and answered through
     * BrowseSectionitemCallback.
     */
    fun checkItemComplete(sectionItemId: String?, callback: BrowseSectionitemCallback?) {
        repository.browseItemComplete(sectionItemId, callback)
    }

}
