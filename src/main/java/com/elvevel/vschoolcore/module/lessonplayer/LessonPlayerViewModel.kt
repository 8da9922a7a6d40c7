/*
 * Drives a lesson player over a course's sections and their items, keeping a cursor made of a
 * section index and an item index. setCourseByLongId loads the course and its section list through
 * the repository. After that, the navigation methods move the cursor and skip sections whose items
 * are null or empty. getModuleItemFromDb then fetches the chosen item and posts it, with its
 * section, to the moduleItem LiveData. Delete, update and mark-complete calls go to the repository
 * and, on success, either reload the item at the cursor or move the cursor to a neighbour, while
 * loading, errors and exits reach the screen through the PlayerViewModelListener.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.util.ModuleDownloadManager
import timber.log.Timber
import javax.inject.Inject

class LessonPlayerViewModel @Inject constructor(
    private val repository: LessonPlayerRepository,
    private val downloadManager: ModuleDownloadManager
) : ViewModel() {

    /**
     * Cursor shared by every navigation, delete and update method; setCourseByLongId passes both
     * indices to the repository, so setting them before loading picks the starting item.
     */
    var moduleIndex = 0
    var moduleItemIndex = 0
    /**
     * Null until setCourseByLongId succeeds; most navigation methods return at once while it is
     * null, and deletes replace it with a shortened copy.
     */
    var modules: List<CourseSection?>? = null
    var courseName: String? = ""
    var listener: PlayerViewModelListener? = null
    var courseLessonObject: CourseLesson? = null
    /**
     * Holds the shown section and item, and a failed item fetch posts a pair of nulls before
     * moving on. Values are set through setValue, so repository callbacks must arrive on the main
     * thread.
     */
    var moduleItem: MutableLiveData<Pair<CourseSection?, SectionItem?>> = MutableLiveData()

    fun setCourseByLongId(courseId: Long, listener: PlayerViewModelListener?) {
        this.listener = listener
        listener?.onStartLoading()
        repository.getCourseAndModules(courseId, moduleIndex, moduleItemIndex, object : FetchCourseLessonCallback {
            override fun onSuccess(
                courseLesson: CourseLesson?,
                courseSections: List<CourseSection?>?,
                courseSection: CourseSection?,
                sectionItem: SectionItem?
            ) {
                modules = courseSections
                courseName = courseLesson?.name
                courseLessonObject = courseLesson
                // The listener gets the course before moduleItem changes, so observers of
                // moduleItem fire only after onFinishLoading.
                listener?.onFinishLoading(courseLesson)
                moduleItem.value = Pair(courseSection, sectionItem)
            }

            override fun onFailed(error: String?) {
                listener?.onErrorLoading(error)
            }
        })
    }

    /**
     * Returns without loading when modules is null, the section index is past the end, the section
     * has no items, or the item index is past the end. The indices are stored before that last
     * check.
     */
    fun goToModuleItem(moduleIndex: Int, moduleItemIndex: Int) {
        var currentModule: CourseSection? = null
        if (modules == null)
            return

        if (moduleIndex >= modules!!.size)
            return

        currentModule = modules!![moduleIndex]
        if (currentModule?.items == null || currentModule.items!!.isEmpty())
            return

        this.moduleIndex = moduleIndex
        this.moduleItemIndex = moduleItemIndex

        if (moduleItemIndex >= currentModule.items!!.size)
            return

        getModuleItemFromDb(currentModule)
    }

    /**
     * Advances within the section shown in moduleItem. Past its end the increment is undone and
     * nextModule takes over; for example, with 3 items at index 2 the index goes to 3, back to 2,
     * and the next non-empty section opens at item 0.
     */
    fun nextItem() {

        var currentModule: CourseSection? =
            null

        if (modules == null) return
        if (moduleItem.value == null) return

         currentModule = moduleItem.value!!.first
        moduleItemIndex++

        if (currentModule?.items == null
            || currentModule.items!!.isEmpty()
            || moduleItemIndex >= currentModule.items!!.size
        ) {
            moduleItemIndex--
            nextModule()
            return
        }

        getModuleItemFromDb(currentModule)
    }

    /**
     * Moves to the first item of the next section that has items, recursing past empty ones. With
     * no sections the listener is told to exit; past the last section the index is clamped back to
     * the last one and nothing is loaded.
     */
    fun nextModule() {
        if (modules == null) {
            listener?.onExit("Exit player - empty modules")
            return
        }

        if (modules!!.isEmpty()) {
            listener?.onExit("Exit player - empty modules")
            return
        }

        moduleIndex++
        if (moduleIndex >= modules!!.size) {
            moduleIndex = modules!!.size - 1
            return
        }

        moduleItemIndex = 0
        val currentModule = modules!![moduleIndex]
        if (currentModule?.items == null || currentModule.items!!.isEmpty()) {
            nextModule()
            return
        }

        if (moduleItemIndex >= currentModule.items!!.size) {
            nextModule()
            return
        }

        getModuleItemFromDb(currentModule)
    }

    /**
     * Steps back one item; when the index drops below 0 or the section has no usable items,
     * prevModule opens the last item of an earlier section.
     */
    fun prevItem() {
        var currentModule: CourseSection? = null

        if (modules == null) return
        if (moduleItem.value == null) return

        currentModule = moduleItem.value!!.first
        moduleItemIndex--

        if (currentModule?.items == null
            || currentModule.items!!.isEmpty()
            || moduleItemIndex >= currentModule.items!!.size
            || moduleItemIndex < 0
        ) {
            prevModule()
            return
        }

        getModuleItemFromDb(currentModule)
    }

    /**
     * Mirrors nextModule: it recurses past empty sections, stops clamped at index 0 without
     * loading, and otherwise points the item index at the last item of the section it finds.
     */
    fun prevModule() {
        if (modules == null) return
        if (modules!!.isEmpty()) return

        moduleIndex--
        if (moduleIndex < 0) {
            moduleIndex = 0
            return
        }

        val currentModule = modules!![moduleIndex]
        if (currentModule?.items == null || currentModule.items!!.isEmpty()) {
            prevModule()
            return
        }

        moduleItemIndex = currentModule.items!!.size - 1
        if (moduleItemIndex >= currentModule.items!!.size || moduleItemIndex < 0) {
            prevModule()
            return
        }

        getModuleItemFromDb(currentModule)
    }

    /**
     * Needs moduleItemIndex within currentModule.items, which every caller checks or sets first;
     * the repository looks the item up by its id.
     */
    fun getModuleItemFromDb(currentModule: CourseSection) {
        val item = currentModule.items!![moduleItemIndex]

        repository.getSectionItemFromDb(item?.id, object : GetSectionItemCallback {
            override fun onSuccess(sectionItem: SectionItem?) {
                this@LessonPlayerViewModel.moduleItem.value = Pair(currentModule, sectionItem)
            }

            override fun onFailed(error: String?) {
                Timber.d("e")
                // The pair's section is null, so nextItem finds no items, undoes its increment and
                // calls nextModule; a failed fetch therefore skips to the next section's first
                // item.
                moduleItem.value = Pair(null, null)
                nextItem()
            }
        })
    }

    /**
     * Deletes the item at the cursor in the repository, then shortens the local list and moves the
     * cursor off the removed item. The caller's callback fires before that navigation starts.
     */
    fun deleteObsoleteItem(sectionItem: SectionItem, callback: RegularCallback? = null) {
        repository.deleteSectionItem(sectionItem, object : RegularCallback {
            override fun onSuccess() {
                val currentModule = getCurrentModule()
                val items = currentModule?.items?.toMutableList()
                // removeAt needs moduleItemIndex inside the list; the shortened copy is written
                // back below.
                items?.removeAt(moduleItemIndex)

                // Store the shortened item list, or drop the current module if it has no items
                for (mIndex in 0..(modules!!.size - 1)) {
                    // Only the entry at moduleIndex is touched, so the loop acts like a direct
                    // index.
                    if (moduleIndex != mIndex) continue

                    if (modules!![mIndex]?.items == null
                        || modules!![mIndex]?.items!!.isEmpty()
                    ) {
                        val mutableModules = getCurrentModule()
                        val modulesList = modules!!.toMutableList()
                        modulesList.remove(mutableModules)
                        modules = modulesList
                    } else {
                        modules!![mIndex]?.items = items
                    }
                    break
                }

                callback?.onSuccess()

                // Outside the last module this always advances. Inside it, currentModuleItems is the
                // shortened list. For example, deleting index 3 of 4 leaves 3 items, and
                // moduleItemIndex 2 equals size - 1, so prevItem loads index 1.
                val currentModuleItems = if (moduleIndex == (modules!!.size - 1)) {
                    modules!![moduleIndex]?.items
                } else {
                    // Stepping back first lets nextItem's increment land on the same index, which
                    // now holds the item that followed the deleted one; deleting index 1 of 4
                    // leaves 3 items and reloads index 1.
                    moduleItemIndex--
                    nextItem()
                    return
                }

                when {
                    currentModuleItems == null -> return
                    currentModuleItems.size == 1 -> {
                        goToNearModule()
                    }
                    moduleItemIndex == currentModuleItems.size - 1 -> {
                        prevItem()
                    }
                    // Reached when the cursor sits just past the shortened list; prevItem steps it
                    // back to size - 1.
                    currentModuleItems.isNotEmpty() && moduleItemIndex == currentModuleItems.size -> {
                        prevItem()
                    }
                    (moduleItemIndex < currentModuleItems.size) -> {
                        // nextItem increments first, so it loads moduleItemIndex + 1 of the
                        // shortened list.
                        nextItem()
                    }
                }
            }

            override fun onFailed(error: String?) {
                callback?.onFailed(error)
            }
        })
    }

    fun deleteObsoleteArticle(sectionItem: SectionItem, callback: RegularCallback? = null) {
        repository.deleteObsoleteItemContent(sectionItem, object : RegularCallback {
            override fun onSuccess() {
                // The same position is reloaded so moduleItem carries the item as the repository
                // now holds it; the resource deletion, update and mark-complete methods below
                // follow the same pattern.
                goToModuleItem(moduleIndex, moduleItemIndex)
                callback?.onSuccess()
            }

            override fun onFailed(error: String?) {
                callback?.onFailed(error)
            }
        })
    }

    fun deleteObsoleteResources(
        sectionItem: SectionItem,
        callback: DeleteResourcesCallback? = null
    ) {
        repository.deleteObsoleteResources(sectionItem, object : DeleteResourcesCallback {
            override fun onSuccess(noOfItems: Int) {
                goToModuleItem(moduleIndex, moduleItemIndex)
                callback?.onSuccess(noOfItems)
            }

            override fun onFailed(error: String?) {
                callback?.onFailed(error)
            }
        })
    }

    /**
     * After the repository call, the local list drops whatever getCurrentModule returns, which is
     * the section at moduleIndex, and goToNearModule then picks a neighbouring section or exits.
     */
    fun deleteObsoleteModule(courseSection: CourseSection, callback: DeleteModulesCallback? = null) {
        repository.deleteModule(courseSection, object : DeleteModulesCallback {
            override fun onSuccess(deletedItems: Int) {
                if (modules == null) return

                val mutableModules = getCurrentModule()
                val modulesList = modules!!.toMutableList()

                modulesList.remove(mutableModules)
                modules = modulesList

                callback?.onSuccess(deletedItems)
                goToNearModule()
            }

            override fun onFailed(error: String?) {
                callback?.onFailed(error)
            }
        })
    }

    private fun goToNearModule() {
        // With one module left, or none, the player exits with an empty message.
        if (modules!!.size <= 1) {
            listener?.onExit("")
        } else if (moduleIndex == (modules!!.size - 1)) {
            // When the cursor equals the new last index, for example index 2 after 4 sections
            // shrink to 3, prevModule opens the last item of index 1 or of an earlier non-empty
            // section.
            prevModule()
        } else if (moduleIndex < modules!!.size) {
            // Stepping back lets nextModule's increment return to the same index, which now holds
            // the section after the removed one; index 1 after 4 sections shrink to 3 loads the
            // first item of index 1.
            moduleIndex--
            nextModule()
        } else {
            // Reached when the cursor is past the new end, such as index 2 after 3 sections shrink
            // to 2; the player restarts at the first item of the first section.
            moduleIndex = 0
            moduleItemIndex = 0
            goToModuleItem(moduleIndex, moduleItemIndex)
        }
    }

    fun updateModuleItem(sectionItem: SectionItem, callback: UpdateItemDownloadCallback?) {
        repository.updateSectionItemDownload(sectionItem, object : UpdateItemDownloadCallback {
            override fun onSuccess(sectionItem: SectionItem?) {
                goToModuleItem(moduleIndex, moduleItemIndex)
                callback?.onSuccess(sectionItem)
            }

            override fun onFailed(error: String?) {
                callback?.onFailed(error)
            }
        })
    }

    fun updateItemResources(sectionItem: SectionItem, callback: UpdateItemDownloadCallback?) {
        repository.updateResourceItemDownload(sectionItem, object : UpdateItemDownloadCallback {
            override fun onSuccess(sectionItem: SectionItem?) {
                goToModuleItem(moduleIndex, moduleItemIndex)
                callback?.onSuccess(sectionItem)
            }

            override fun onFailed(error: String?) {
                callback?.onFailed(error)
            }
        })
    }

    fun updateDownloadSectionItem(
        courseLesson: CourseLesson?,
        sectionItem: SectionItem?,
        headerIndex: Int,
        childIndex: Int
    ) {
        // Hands the given indices to ModuleDownloadManager unchanged; the cursor is neither read
        // nor moved, and updateDownloadResource below does the same.
        downloadManager.updateDownloadSectionItem(
            courseLesson,
            sectionItem,
            headerIndex,
            childIndex
        )
    }

    fun updateDownloadResource(
        courseLesson: CourseLesson?,
        sectionItem: SectionItem?,
        headerIndex: Int,
        childIndex: Int
    ) {
        downloadManager.updateDownloadResource(
            courseLesson,
            sectionItem,
            headerIndex,
            childIndex
        )
    }

    fun getModuleSize(): Int {
        return (modules?.size) ?: 0
    }

    fun getAllModules(): List<CourseSection?> {
        // Falls back to an empty list before loading, so callers need no null check.
        return modules ?: mutableListOf()
    }

    fun getCurrentModuleIndex(): Int {
        return moduleIndex
    }

    fun getCurrentModuleItemIndex(): Int {
        return moduleItemIndex
    }

    fun getCourseTitle(): String {
        return courseName ?: ""
    }

    fun getCurrentModule(): CourseSection? {
        // When the list is missing or empty, or the index is out of range, this returns a new
        // CourseSection rather than null; null comes back only when the list entry itself is null.
        return if (modules != null
            && modules!!.isNotEmpty()
            && moduleIndex < modules!!.size
        ) {
            modules!![moduleIndex]
        } else {
            CourseSection()
        }
    }

    fun getCurrentModuleItems(): List<SectionItem?> {
        return getCurrentModule()?.items ?: mutableListOf()
    }

    fun getCurrenModuleItem(): Pair<CourseSection?, SectionItem?>? {
        // Null until the first item has been posted.
        return moduleItem.value
    }

    fun setMarkAsComplete(sectionItem: SectionItem?, callback: RegularCallback? = null) {
        // An item without an itemId is ignored, and the callback is never called.
        if (sectionItem?.itemId == null) return
        repository.markAsComplete(sectionItem, sectionItem.itemId!!, object : RegularCallback {
            override fun onSuccess() {
                goToModuleItem(moduleIndex, moduleItemIndex)
                callback?.onSuccess()
            }

            override fun onFailed(error: String?) {
                callback?.onFailed(error)
            }
        })
    }

    /**
     * Sets the completion flag only on the in-memory item at the cursor; nothing is sent to the
     * repository.
     */
    fun markCurrentItemAsComplete() {
        if (modules == null) return
        if (moduleIndex >= modules!!.size) return
        if (modules!![moduleIndex]?.items == null
            || moduleItemIndex >= modules!![moduleIndex]?.items!!.size
        ) return

        val item = modules!![moduleIndex]?.items!![moduleItemIndex]
        if (item != null) item.isCompleted = true
    }
}
