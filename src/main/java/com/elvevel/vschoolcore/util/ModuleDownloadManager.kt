/*
 * Builds download jobs for course lessons and hands them to DownloadFilesService through an
 * Intent. Two helpers only list (tag, value) pairs for one section item or a whole section,
 * without starting anything. The three section-item methods share one pattern. On an IO coroutine
 * they reload the lesson and section through courseLessonDao and append one entry per file to nine
 * parallel lists. They then switch to the main dispatcher, read the school flag from AppPreference
 * and start the service with the lists as string-array extras. Course-level files and the section
 * description come first in all three when not yet stored locally; after that,
 * startDownloadSectionItem queues every attachment plus the item content,
 * updateDownloadSectionItem only attachments with downloadStatus 6 or 0 plus the content, and
 * updateDownloadResource only those attachments. startDownloadLessonVideoPath queues one lesson
 * video on the caller's thread with fewer extras.
 */
package com.elvevel.vschoolcore.util

import android.content.Context
import android.content.Intent
import com.elvevel.vschoolcore.db.dao.CourseLessonDao
import com.elvevel.vschoolcore.module.lessonpage.LessonPageRepository
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.pref.AppPreference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Injected helper with no mutable state of its own, so its methods can be called in any order.
 * context starts the service, and folderManager maps the relative folder strings built here to the
 * values queued as localPaths and derives file names from URLs. repository records per-item
 * progress, courseLessonDao reloads lessons and sections, appPreference supplies the user and
 * school extras, and mainActivity is forwarded unchanged in the intent.
 */
class ModuleDownloadManager @Inject constructor(internal val context: Context,
                                     private val folderManager: FolderManager,
                                     private val repository: LessonPageRepository,
                                     private val courseLessonDao: CourseLessonDao,
                                     internal val appPreference: AppPreference,
                                     @Named("MAIN_ACTIVITY")
                                     internal val mainActivity: Class<Any>){

    /**
     * Lists the download entries for one item as (tag, value) pairs tagged Article, Module or
     * Resource, without starting any download. The content entry comes first, then one Resource
     * pair per resource with a non-null url, in list order. A null sectionItem falls to the else
     * branch with a null path and null resources, so the result is an empty array. Example: a
     * Video item with a non-empty contentPath and resources whose urls are "a" and null yields two
     * pairs, Module then Resource "a".
     */
    fun getSectionItemDownloadUrls(sectionItem: SectionItem?): Array<Pair<String?, String?>> {
        val list: ArrayList<Pair<String?, String?>> = ArrayList()
        // Only "Article" is special-cased; every other type name, including null, takes the
        // contentPath branch, unlike getSectionDownloadUrls, which handles Audio and Video only.
        when (sectionItem?.itemContent?.contentTypeName) {
            "Article" -> {
                // For articles the body text held in content is queued rather than a path, and it
                // is added even when null or empty.
                list.add(Pair("Article", sectionItem?.itemContent?.content))
            }
            else -> {
                // The null test comes first so that !! on contentPath cannot throw; an empty path
                // adds nothing.
                if (sectionItem?.itemContent?.contentPath != null && sectionItem?.itemContent?.contentPath!!.isNotEmpty()) {
                    list.add(Pair("Module", sectionItem?.itemContent?.contentPath))
                }
            }
        }

        val resources = sectionItem?.resources
        // Null and empty lists both skip the loop.
        if(null != resources && resources.isNotEmpty()) {
            // The two chained lets drop any null resource or null url, so a Resource pair never
            // carries a null second value.
            resources.forEach { resource ->
                resource?.url?.let { Pair("Resource", it) }?.let { list.add(it) }
            }
        }

        // Article pairs may still carry a null second value, so callers must handle nullable
        // values.
        return list.toTypedArray()
    }

    /**
     * Retrieves Download URLs for items in a single Course Section
     */
    fun getSectionDownloadUrls(section: CourseSection,
                               courseLesson: CourseLesson? = null
    ): Array<Pair<String?, String?>> {
        // Pairs are collected for every item in list order, each item's content pair followed by
        // its resource pairs.
        val list: ArrayList<Pair<String?, String?>> = ArrayList()

        // section.items must not be null, since !! throws otherwise; a null entry inside the list
        // passes the safe calls and adds nothing.
        section.items!!.forEach { item ->
            when (item?.itemContent?.contentTypeName) {
                "Article" -> {
                    // Precondition: an Article with a non-null itemContent must have non-null
                    // content, because content!! throws otherwise; empty content is skipped.
                    if(item.itemContent != null
                        && item.itemContent!!.content!!.isNotEmpty()) {
                        list.add(Pair("Article", item.itemContent?.content))
                    }
                }
                "Audio",
                "Video" -> {
                    // Audio and Video share one branch and only a non-empty path is added; any
                    // other type name adds no content pair, but its resources are still collected
                    // below.
                    if (item.itemContent?.contentPath != null
                        && !item.itemContent?.contentPath.isNullOrEmpty()) {
                        list.add(Pair("Module", item.itemContent?.contentPath))
                    }
                }
            }

            // Resources are gathered for every item whatever its content type, right after that
            // item's content pair.
            val resources = item?.resources
            if(null != resources && resources.isNotEmpty()) {
                resources.forEach { resource ->
                    resource?.url?.let { Pair("Resource", it) }?.let { list.add(it) }
                }
            }
        }

        // The lesson video is appended once, after all items, and only when a courseLesson is
        // passed.
        if (courseLesson != null) {
            // isDownloaded is compared with false, so a null flag does not qualify; the video also
            // needs a URL and no videoLocalPath yet. Example: isDownloaded=false,
            // videoLocalPath=null, lessonVideo="v" adds Module "v"; isDownloaded=null adds
            // nothing.
            if (courseLesson.isDownloaded == false
                && courseLesson.videoLocalPath == null
                && courseLesson.lessonVideo != null) {
                // Tagged Module, the same tag as Audio and Video content, so the tag alone does
                // not set it apart from item media.
                list.add(Pair("Module", courseLesson.lessonVideo))
            }
        }

        return list.toTypedArray()
    }

    /**
     * Queues everything needed offline for one section item and starts DownloadFilesService. Work
     * runs in a new IO CoroutineScope, so the call returns at once and no lifecycle is tied to the
     * job. Entry order: course description, objectives and lesson video (only while isDownloaded
     * is false), then the section description (when its descriptionLocalPath is null), every
     * Attachment resource, and finally the item content for Article, Audio or Video. headerIndex
     * and childIndex are copied as strings onto every entry. A null sectionItem only logs.
     */
    fun startDownloadSectionItem(courseLesson: CourseLesson?,
                                 sectionItem: SectionItem?,
                                 headerIndex: Int,
                                 childIndex: Int) {
        if(null != sectionItem){
            // DAO reads and repository updates run on Dispatchers.IO; the intent is built later on
            // Main.
            CoroutineScope(Dispatchers.IO).launch {
                // The nine lists are parallel: every queued file appends exactly one value to
                // each, so index i across all arrays describes the same file. Any new entry must
                // append to all nine or the arrays fall out of step.
                val itemNames = ArrayList<String?>()
                val itemTypes = ArrayList<String?>()
                val localPaths = ArrayList<String?>()
                val sectionItemIds = ArrayList<String?>()
                val sectionIds = ArrayList<String?>()
                val downloadUrls = ArrayList<String?>()
                val fileNames = ArrayList<String?>()
                val headerIndexes = ArrayList<String?>()
                val childIndexes = ArrayList<String?>()

                //save data for offline
                var folderPath:String?
                var itemContentLocalPath:String?
                val updatedCourseLesson = courseLessonDao.getCourseLessonByDbId(courseLesson?.getId() ?: 0L)

                // The lesson is reloaded through courseLessonDao by the passed lesson's id, or 0L
                // when courseLesson or its id is null, and all queuing below needs a lesson
                // returned by that lookup. courseIdValue is that lesson's id, null if none was
                // found.
                val courseIdValue = updatedCourseLesson?.getId()
                if (null != updatedCourseLesson) {
                    // folderPath starts as the course id and is rewritten step by step: the
                    // section description appends the section id, while the resource and content
                    // paths replace it entirely.
                    folderPath = courseIdValue.toString()
                    // Only an explicit false queues course-level files; true and null skip them,
                    // leaving only the section, resources and content.
                    if (updatedCourseLesson.isDownloaded == false) {
                        // Description and objectives go to getCoursePath here, whereas the two
                        // update methods place them under getItemContentPath of the course id.
                        val coursePath = folderManager.getCoursePath(courseIdValue.toString())

                        // Queued only when no local copy is recorded and there is text to save;
                        // the description itself is passed as the download value with a fixed file
                        // name.
                        if (updatedCourseLesson.descriptionLocalPath == null
                            && updatedCourseLesson.description != null) {
                            itemNames.add("Course Description")
                            itemTypes.add("CourseDescription")
                            fileNames.add("description.html")
                            downloadUrls.add(updatedCourseLesson.description)
                            localPaths.add(coursePath)
                            // For course-level entries both id lists repeat the course id.
                            sectionItemIds.add(courseIdValue.toString())
                            sectionIds.add(courseIdValue.toString())
                            headerIndexes.add("$headerIndex")
                            childIndexes.add("$childIndex")

                            // Logged when the entry is queued, before anything has been fetched.
                            Timber.d("Downloaded Course Description!")
                        }
                        if (updatedCourseLesson.objectiveLocalPath == null
                            && updatedCourseLesson.objectives != null) {
                            itemNames.add("Course Objectives")
                            itemTypes.add("CourseObjectives")
                            fileNames.add("objectives.html")
                            downloadUrls.add(updatedCourseLesson.objectives)
                            localPaths.add(coursePath)
                            sectionItemIds.add(courseIdValue.toString())
                            sectionIds.add(courseIdValue.toString())
                            headerIndexes.add("$headerIndex")
                            childIndexes.add("$childIndex")

                            Timber.d("Downloaded Course Objective!")
                        }
                        // The video is queued on each call while isDownloaded is false, without
                        // checking videoLocalPath, unlike getSectionDownloadUrls.
                        if (updatedCourseLesson.lessonVideo != null) {
                            // Name and type are added before the also block and the other seven
                            // values inside it; this stays aligned because lessonVideo was just
                            // tested non-null, so the block runs.
                            itemNames.add("Lesson Video")
                            itemTypes.add("LessonVideo")

                            updatedCourseLesson.lessonVideo?.also {
                                // The file name comes from the URL through folderManager, and the
                                // video goes under the course id folder; course 12 gives folder
                                // "12".
                                val fileName = folderManager.getFilenameFromUrl(it)

                                Timber.d("Folderpath is ${folderPath}")
                                itemContentLocalPath = folderManager.getItemContentPath(folderPath)

                                fileNames.add(fileName)
                                downloadUrls.add(it)
                                localPaths.add(itemContentLocalPath)
                                sectionItemIds.add(courseIdValue.toString())
                                sectionIds.add(courseIdValue.toString())
                                headerIndexes.add("$headerIndex")
                                childIndexes.add("$childIndex")
                            }

                            Timber.d("Downloaded Lesson Video!")
                        } else {
                            Timber.d("No Lesson Video to download!")
                        }
                    } else {
                        Timber.d("Course details are already downloaded")
                    }

                    // The section is loaded by the item's courseSectionId; with no id the section
                    // description step is skipped and only logged.
                    if (null != sectionItem.courseSectionId) {
                        val courseSection =
                            courseLessonDao.getCourseSectionByDbId(sectionItem.courseSectionId!!)

                        // Queued only when the stored section has no descriptionLocalPath; a
                        // missing section skips the step silently.
                        if (null != courseSection && courseSection.descriptionLocalPath == null) {
                            // Example: course 12 and section 5 give "12/5"; this is the only step
                            // that appends to folderPath rather than replacing it.
                            folderPath = "${folderPath}/${courseSection.id}"
                            Timber.d("Folderpath is ${folderPath}")
                            itemContentLocalPath = folderManager.getItemContentPath(folderPath)

                            Timber.d("Folderpath is ${itemContentLocalPath}")

                            itemNames.add("Module Description")
                            fileNames.add("description.html")

                            itemTypes.add("Description")
                            // A null description still yields an entry, so the lists stay aligned
                            // whenever this step runs.
                            downloadUrls.add(courseSection.description ?: "")
                            localPaths.add(itemContentLocalPath)
                            sectionItemIds.add(courseSection.id.toString())
                            sectionIds.add(courseSection.id.toString())
                            headerIndexes.add("$headerIndex")
                            childIndexes.add("$childIndex")

                            Timber.d("Downloaded Module Description!")
                        }
                    } else {
                        Timber.d("Empty Course Section ID")
                    }

                    // Null and empty resource lists both fall through to a log only.
                    val resources = sectionItem.resources
                    if(null != resources){
                        if(resources.isNotEmpty()) {
                            resources.forEach {
                                // Only resources with a url and type name "Attachment" qualify;
                                // every other resource logs and is skipped, whatever its download
                                // status.
                                if (it?.url != null
                                    && it.itemResourceTypeName == "Attachment"
                                ) {
                                    // Attachments are stored under the item content's
                                    // sectionItemId, not sectionItem.id; when that is null the
                                    // resource is skipped.
                                    val courseResourceSectionItemId = sectionItem.itemContent?.sectionItemId
                                    if(null != courseResourceSectionItemId) {
                                        // Example: course 12, section 5, content sectionItemId 40
                                        // and resource 7 give "12/5/40/resource/7"; courseIdValue
                                        // is non-null here because the lesson was found.
                                        folderPath =
                                            "${courseIdValue}/${sectionItem.courseSectionId}/${sectionItem.itemContent?.sectionItemId}/resource/${it.id}"

                                        Timber.d("Folderpath is $folderPath")

                                        itemContentLocalPath = folderManager.getItemContentPath(folderPath)
                                        Timber.d("Folderpath is $itemContentLocalPath")

                                        // Progress for the content sectionItemId is set with 0 and
                                        // 3 once per qualifying attachment, before the intent is
                                        // sent.
                                        repository.updateSectionItemDownloadProgress(
                                            courseResourceSectionItemId,
                                            0,
                                            3
                                        )

                                        itemNames.add(it.name)
                                        itemTypes.add("Resource")
                                        localPaths.add(itemContentLocalPath)
                                        // Resource entries carry the resource id rather than the
                                        // item id, and the resource name serves as both display
                                        // name and file name.
                                        sectionItemIds.add(it.id.toString())
                                        sectionIds.add(sectionItem.courseSectionId.toString())
                                        downloadUrls.add(it.url)
                                        fileNames.add(it.name)
                                        headerIndexes.add("$headerIndex")
                                        childIndexes.add("$childIndex")
                                    } else {
                                        Timber.d("Resource link is null or a link type!")
                                    }
                                } else {
                                    Timber.d("Resource link is null or a link type!")
                                }
                            }
                        } else{
                            Timber.d("No resources to download!")
                        }
                    }  else{
                        Timber.d("No resources to download!")
                    }

                    // Content path example: course 12, section 5, item 40 give "12/5/40/content";
                    // the !! below cannot throw because folderPath was just assigned.
                    val courseSectionId = sectionItem.courseSectionId
                    val sectionItemId = sectionItem.id
                    folderPath = "${courseIdValue}/${courseSectionId}/${sectionItemId}/content"
                    Timber.d("Folderpath is $folderPath")
                    itemContentLocalPath = folderManager.getItemContentPath(folderPath!!)
                    Timber.d("Item Local Path is $itemContentLocalPath")

                    // The item's progress is set with 0 and 3 even when its type is not Article,
                    // Audio or Video and no content gets queued.
                    repository.updateSectionItemDownloadProgress(sectionItemId, 0, 3)

                    // Only three type names queue content; for any other the when yields false and
                    // none of the nine lists grows here.
                    val contentQueued = when(sectionItem.itemContent?.contentTypeName) {
                        "Article" -> {
                            itemTypes.add("Article")
                            // Articles are saved as "lecture_<id>.html", so item 40 gives
                            // "lecture_40.html", and the download value is the article body held
                            // in content.
                            fileNames.add("lecture_${sectionItemId}.html")
                            downloadUrls.add(sectionItem.itemContent?.content)
                            true
                        }
                        "Audio", "Video" -> {
                            itemTypes.add("Module")
                            // For Audio and Video the content field supplies the file name and
                            // contentPath the URL, the reverse of articles.
                            fileNames.add(sectionItem.itemContent?.content)
                            downloadUrls.add(sectionItem.itemContent?.contentPath)
                            true
                        }
                        else -> false
                    }

                    // The remaining six lists get their entry for the item only when the content
                    // above was queued.
                    if (contentQueued) {
                        // itemNames gets the item's name; sectionIds holds courseSectionId as
                        // text, which reads "null" when the id is absent.
                        itemNames.add(sectionItem.name)
                        localPaths.add(itemContentLocalPath)
                        sectionItemIds.add(sectionItem.id.toString())
                        sectionIds.add(sectionItem.courseSectionId.toString())
                        headerIndexes.add("$headerIndex")
                        childIndexes.add("$childIndex")
                    }
                } else{
                    // With no lesson nothing is queued, yet the service is still started below
                    // with nine empty arrays and a null courseLessonDBId.
                    Timber.d("Empty Course Lesson - Invalid download!")
                }

                // The intent is built and the service started on Main only after every list is
                // filled.
                withContext(Dispatchers.Main) {
                    val intent = Intent(context, DownloadFilesService::class.java)
                    // Each list becomes an Array<String?> extra under a fixed key; the service
                    // must read the same nine keys.
                    intent.putExtra("itemNames", itemNames.toTypedArray())
                    intent.putExtra("itemTypes", itemTypes.toTypedArray())
                    intent.putExtra("localPaths", localPaths.toTypedArray())
                    intent.putExtra("sectionItemIds", sectionItemIds.toTypedArray())
                    intent.putExtra("sectionIds", sectionIds.toTypedArray())
                    intent.putExtra("downloadUrls", downloadUrls.toTypedArray())
                    intent.putExtra("fileNames", fileNames.toTypedArray())
                    intent.putExtra("headerIndexes", headerIndexes.toTypedArray())
                    intent.putExtra("childIndexes", childIndexes.toTypedArray())
                    // courseLessonDBId is the reloaded lesson's id; DownloadUserID comes from
                    // appPreference.getId().
                    intent.putExtra("courseLessonDBId", courseIdValue)
                    intent.putExtra("DownloadUserID", appPreference.getId())

                    // first() suspends until the registration flow emits once; only true adds the
                    // three school extras, while false or null leaves them out.
                    if (appPreference.isSchoolRegistered.first() == true){
                        intent.putExtra("schoolName", appPreference.selectedSchoolName)
                        intent.putExtra("selectedSchoolId", appPreference.selectedSchoolId)
                        intent.putExtra("selectedStudentId", appPreference.selectedStudentId)
                    }

                    // The injected activity class rides along as an extra; java.lang.Class is
                    // Serializable, so it can be put in the intent.
                    intent.putExtra("mainActivity", mainActivity)
                    // startService runs on every path that reaches here, even when no entries were
                    // queued.
                    context.startService(intent)
                }
            }
        } else{
            Timber.d("Section Item is empty! Cannot download!")
        }
    }

    /**
     * Same steps and entry order as startDownloadSectionItem, with three differences. Description
     * and objectives go under getItemContentPath of the course id instead of getCoursePath.
     * Attachments qualify only when their downloadStatus is 6 or 0, and their local path comes
     * from getItemContentLocalPath. The item content is queued again with no status check, and a
     * null sectionItem only logs.
     */
    fun updateDownloadSectionItem(courseLesson: CourseLesson?,
                                 sectionItem: SectionItem?,
                                 headerIndex: Int,
                                 childIndex: Int) {
        if(null != sectionItem){
            CoroutineScope(Dispatchers.IO).launch {
                val itemNames = ArrayList<String?>()
                val itemTypes = ArrayList<String?>()
                val localPaths = ArrayList<String?>()
                val sectionItemIds = ArrayList<String?>()
                val sectionIds = ArrayList<String?>()
                val downloadUrls = ArrayList<String?>()
                val fileNames = ArrayList<String?>()
                val headerIndexes = ArrayList<String?>()
                val childIndexes = ArrayList<String?>()

                //save data for offline
                var folderPath:String?
                var itemContentLocalPath:String?
                val updatedCourseLesson = courseLessonDao.getCourseLessonByDbId(courseLesson?.getId() ?: 0L)

                val courseIdValue = updatedCourseLesson?.getId()
                if (null != updatedCourseLesson) {
                    folderPath = courseIdValue.toString()
                    if (updatedCourseLesson.isDownloaded == false) {
                        // Computed once from the course id folder and reused by description and
                        // objectives; the video branch recomputes the same value.
                        itemContentLocalPath = folderManager.getItemContentPath(folderPath)

                        if (updatedCourseLesson.descriptionLocalPath == null
                            && updatedCourseLesson.description != null) {
                            itemNames.add("Course Description")
                            itemTypes.add("CourseDescription")
                            fileNames.add("description.html")
                            downloadUrls.add(updatedCourseLesson.description)
                            localPaths.add(itemContentLocalPath)
                            sectionItemIds.add(courseIdValue.toString())
                            sectionIds.add(courseIdValue.toString())
                            headerIndexes.add("$headerIndex")
                            childIndexes.add("$childIndex")

                            Timber.d("Downloaded Course Description!")
                        }
                        if (updatedCourseLesson.objectiveLocalPath == null
                            && updatedCourseLesson.objectives != null) {
                            itemNames.add("Course Objectives")
                            itemTypes.add("CourseObjectives")
                            fileNames.add("objectives.html")
                            downloadUrls.add(updatedCourseLesson.objectives)
                            localPaths.add(itemContentLocalPath)
                            sectionItemIds.add(courseIdValue.toString())
                            sectionIds.add(courseIdValue.toString())
                            headerIndexes.add("$headerIndex")
                            childIndexes.add("$childIndex")

                            Timber.d("Downloaded Course Objective!")
                        }
                        // As in the start method, the video is queued whenever isDownloaded is
                        // false, with no videoLocalPath check.
                        if (updatedCourseLesson.lessonVideo != null) {
                            itemNames.add("Lesson Video")
                            itemTypes.add("LessonVideo")

                            updatedCourseLesson.lessonVideo?.also {
                                val fileName = folderManager.getFilenameFromUrl(it)

                                Timber.d("Folderpath is ${folderPath}")
                                itemContentLocalPath = folderManager.getItemContentPath(folderPath)

                                fileNames.add(fileName)
                                downloadUrls.add(it)
                                localPaths.add(itemContentLocalPath)
                                sectionItemIds.add(courseIdValue.toString())
                                sectionIds.add(courseIdValue.toString())
                                headerIndexes.add("$headerIndex")
                                childIndexes.add("$childIndex")
                            }

                            Timber.d("Downloaded Lesson Video!")
                        } else {
                            Timber.d("No Lesson Video to download!")
                        }
                    } else {
                        Timber.d("Course details are already downloaded")
                    }

                    // Section description handling matches startDownloadSectionItem, including
                    // appending the section id to folderPath.
                    if (null != sectionItem.courseSectionId) {
                        val courseSection =
                            courseLessonDao.getCourseSectionByDbId(sectionItem.courseSectionId!!)

                        if (null != courseSection && courseSection.descriptionLocalPath == null) {
                            folderPath = "${folderPath}/${courseSection.id}"
                            Timber.d("Folderpath is ${folderPath}")
                            itemContentLocalPath = folderManager.getItemContentPath(folderPath)

                            Timber.d("Folderpath is ${itemContentLocalPath}")

                            itemNames.add("Module Description")
                            fileNames.add("description.html")

                            itemTypes.add("Description")
                            downloadUrls.add(courseSection.description ?: "")
                            localPaths.add(itemContentLocalPath)
                            sectionItemIds.add(courseSection.id.toString())
                            sectionIds.add(courseSection.id.toString())
                            headerIndexes.add("$headerIndex")
                            childIndexes.add("$childIndex")

                            Timber.d("Downloaded Module Description!")
                        }
                    } else {
                        Timber.d("Empty Course Section ID")
                    }

                    val resources = sectionItem.resources
                    // Logs null when the item has no resource list.
                    Timber.d("Resources ${resources?.size}")
                    if(null != resources){
                        if(resources.isNotEmpty()) {
                            resources.forEach {
                                // only attachments whose download status is 6 or 0
                                if (it?.url != null
                                    && it.itemResourceTypeName == "Attachment"
                                    && (it.downloadStatus == 6 || it.downloadStatus == 0 )) {

                                    // Attachments are keyed by the item's content sectionItemId.
                                    // Without it the resource is skipped.
                                    val courseResourceSectionItemId = sectionItem.itemContent?.sectionItemId
                                    if(null != courseResourceSectionItemId) {
                                        folderPath =
                                            "${courseIdValue}/${sectionItem.courseSectionId}/${sectionItem.itemContent?.sectionItemId}/resource/${it.id}"

                                        Timber.d("Folderpath is $folderPath")

                                        // Attachment paths here use getItemContentLocalPath, while
                                        // the start method uses getItemContentPath for the same
                                        // folder string.
                                        itemContentLocalPath = folderManager.getItemContentLocalPath(folderPath)
                                        Timber.d("Folderpath is $itemContentLocalPath")

                                        // Progress is set for the content sectionItemId once per
                                        // qualifying attachment.
                                        repository.updateSectionItemDownloadProgress(
                                            courseResourceSectionItemId,
                                            0,
                                            3
                                        )

                                        itemNames.add(it.name)
                                        itemTypes.add("Resource")
                                        localPaths.add(itemContentLocalPath)
                                        sectionItemIds.add(it.id.toString())
                                        sectionIds.add(sectionItem.courseSectionId.toString())
                                        downloadUrls.add(it.url)
                                        fileNames.add(it.name)
                                        headerIndexes.add("$headerIndex")
                                        childIndexes.add("$childIndex")
                                    }

                                } else {
                                    // This log covers every skipped resource, including an
                                    // attachment whose status is neither 6 nor 0.
                                    Timber.d("Resource link is null or a link type!")
                                }
                            }
                        } else{
                            Timber.d("No resources to download!")
                        }
                    }  else{
                        Timber.d("No resources to download!")
                    }

                    val courseSectionId = sectionItem.courseSectionId
                    val sectionItemId = sectionItem.id
                    // Example: course 12, section 5, item 40 give "12/5/40/content"; content is
                    // queued exactly as in startDownloadSectionItem.
                    folderPath = "${courseIdValue}/${courseSectionId}/${sectionItemId}/content"
                    Timber.d("Folderpath is $folderPath")
                    itemContentLocalPath = folderManager.getItemContentPath(folderPath!!)
                    Timber.d("Item Local Path is $itemContentLocalPath")

                    // As in the start method, the item's progress is set even when its type queues
                    // no content.
                    repository.updateSectionItemDownloadProgress(sectionItemId, 0, 3)

                    val contentQueued = when(sectionItem.itemContent?.contentTypeName) {
                        "Article" -> {
                            itemTypes.add("Article")
                            fileNames.add("lecture_${sectionItemId}.html")
                            downloadUrls.add(sectionItem.itemContent?.content)
                            true
                        }
                        "Audio", "Video" -> {
                            itemTypes.add("Module")
                            fileNames.add(sectionItem.itemContent?.content)
                            downloadUrls.add(sectionItem.itemContent?.contentPath)
                            true
                        }
                        else -> false
                    }

                    // The remaining six lists get their entry for the item only when the content
                    // above was queued.
                    if (contentQueued) {
                        itemNames.add(sectionItem.name)
                        localPaths.add(itemContentLocalPath)
                        sectionItemIds.add(sectionItem.id.toString())
                        sectionIds.add(sectionItem.courseSectionId.toString())
                        headerIndexes.add("$headerIndex")
                        childIndexes.add("$childIndex")
                    }
                } else{
                    Timber.d("Empty Course Lesson - Invalid download!")
                }

                // Intent extras and the school check match startDownloadSectionItem.
                withContext(Dispatchers.Main) {
                    val intent = Intent(context, DownloadFilesService::class.java)
                    intent.putExtra("itemNames", itemNames.toTypedArray())
                    intent.putExtra("itemTypes", itemTypes.toTypedArray())
                    intent.putExtra("localPaths", localPaths.toTypedArray())
                    intent.putExtra("sectionItemIds", sectionItemIds.toTypedArray())
                    intent.putExtra("sectionIds", sectionIds.toTypedArray())
                    intent.putExtra("downloadUrls", downloadUrls.toTypedArray())
                    intent.putExtra("fileNames", fileNames.toTypedArray())
                    intent.putExtra("headerIndexes", headerIndexes.toTypedArray())
                    intent.putExtra("childIndexes", childIndexes.toTypedArray())
                    intent.putExtra("courseLessonDBId", courseIdValue)
                    intent.putExtra("DownloadUserID", appPreference.getId())

                    if (appPreference.isSchoolRegistered.first() == true){
                        intent.putExtra("schoolName", appPreference.selectedSchoolName)
                        intent.putExtra("selectedSchoolId", appPreference.selectedSchoolId)
                        intent.putExtra("selectedStudentId", appPreference.selectedStudentId)
                    }

                    intent.putExtra("mainActivity", mainActivity)
                    context.startService(intent)
                }
            }
        } else{
            Timber.d("Section Item is empty! Cannot download!")
        }
    }

    /**
     * Re-queues the attachments of one item whose downloadStatus is 6 or 0, together with the same
     * course-level files and section description as the other two methods. It never queues the
     * item's own content and makes no progress update. Runs in a new IO coroutine, then starts
     * DownloadFilesService on Main with the same extras. A null sectionItem only logs.
     */
    fun updateDownloadResource(courseLesson: CourseLesson?,
                                  sectionItem: SectionItem?,
                                  headerIndex: Int,
                                  childIndex: Int) {
        if(null != sectionItem){
            CoroutineScope(Dispatchers.IO).launch {
                val itemNames = ArrayList<String?>()
                val itemTypes = ArrayList<String?>()
                val localPaths = ArrayList<String?>()
                val sectionItemIds = ArrayList<String?>()
                val sectionIds = ArrayList<String?>()
                val downloadUrls = ArrayList<String?>()
                val fileNames = ArrayList<String?>()
                val headerIndexes = ArrayList<String?>()
                val childIndexes = ArrayList<String?>()

                //save data for offline
                var folderPath:String?
                var itemContentLocalPath:String?
                val updatedCourseLesson = courseLessonDao.getCourseLessonByDbId(courseLesson?.getId() ?: 0L)

                val courseIdValue = updatedCourseLesson?.getId()
                if (null != updatedCourseLesson) {
                    folderPath = courseIdValue.toString()
                    // Course-level entries are queued here too while isDownloaded is false, so
                    // this method can also fetch the description, objectives and video.
                    if (updatedCourseLesson.isDownloaded == false) {
                        itemContentLocalPath = folderManager.getItemContentPath(folderPath)

                        if (updatedCourseLesson.descriptionLocalPath == null
                            && updatedCourseLesson.description != null) {
                            itemNames.add("Course Description")
                            itemTypes.add("CourseDescription")
                            fileNames.add("description.html")
                            downloadUrls.add(updatedCourseLesson.description)
                            localPaths.add(itemContentLocalPath)
                            sectionItemIds.add(courseIdValue.toString())
                            sectionIds.add(courseIdValue.toString())
                            headerIndexes.add("$headerIndex")
                            childIndexes.add("$childIndex")

                            Timber.d("Downloaded Course Description!")
                        }
                        if (updatedCourseLesson.objectiveLocalPath == null
                            && updatedCourseLesson.objectives != null) {
                            itemNames.add("Course Objectives")
                            itemTypes.add("CourseObjectives")
                            fileNames.add("objectives.html")
                            downloadUrls.add(updatedCourseLesson.objectives)
                            localPaths.add(itemContentLocalPath)
                            sectionItemIds.add(courseIdValue.toString())
                            sectionIds.add(courseIdValue.toString())
                            headerIndexes.add("$headerIndex")
                            childIndexes.add("$childIndex")

                            Timber.d("Downloaded Course Objective!")
                        }
                        if (updatedCourseLesson.lessonVideo != null) {
                            itemNames.add("Lesson Video")
                            itemTypes.add("LessonVideo")

                            updatedCourseLesson.lessonVideo?.also {
                                val fileName = folderManager.getFilenameFromUrl(it)

                                Timber.d("Folderpath is ${folderPath}")
                                itemContentLocalPath = folderManager.getItemContentPath(folderPath)

                                fileNames.add(fileName)
                                downloadUrls.add(it)
                                localPaths.add(itemContentLocalPath)
                                sectionItemIds.add(courseIdValue.toString())
                                sectionIds.add(courseIdValue.toString())
                                headerIndexes.add("$headerIndex")
                                childIndexes.add("$childIndex")
                            }

                            Timber.d("Downloaded Lesson Video!")
                        } else {
                            Timber.d("No Lesson Video to download!")
                        }
                    } else {
                        Timber.d("Course details are already downloaded")
                    }

                    if (null != sectionItem.courseSectionId) {
                        val courseSection =
                            courseLessonDao.getCourseSectionByDbId(sectionItem.courseSectionId!!)

                        if (null != courseSection && courseSection.descriptionLocalPath == null) {
                            folderPath = "${folderPath}/${courseSection.id}"
                            Timber.d("Folderpath is ${folderPath}")
                            itemContentLocalPath = folderManager.getItemContentPath(folderPath)

                            Timber.d("Folderpath is ${itemContentLocalPath}")

                            itemNames.add("Module Description")
                            fileNames.add("description.html")

                            itemTypes.add("Description")
                            downloadUrls.add(courseSection.description ?: "")
                            localPaths.add(itemContentLocalPath)
                            sectionItemIds.add(courseSection.id.toString())
                            sectionIds.add(courseSection.id.toString())
                            headerIndexes.add("$headerIndex")
                            childIndexes.add("$childIndex")

                            Timber.d("Downloaded Module Description!")
                        }
                    } else {
                        Timber.d("Empty Course Section ID")
                    }

                    val resources = sectionItem.resources
                    if(null != resources){
                        if(resources.isNotEmpty()) {
                            resources.forEach {
                                // only attachments whose download status is 6 or 0
                                if (it?.url != null
                                    && it.itemResourceTypeName == "Attachment"
                                    && (it.downloadStatus == 6 || it.downloadStatus == 0 )) {

                                        // There is no null check on the content sectionItemId
                                        // here, so a null itemContent or id is written as the text
                                        // "null". Example: course 12, section 5, resource 7 with
                                        // no itemContent give "12/5/null/resource/7".
                                        folderPath =
                                            "${courseIdValue}/${sectionItem.courseSectionId}/${sectionItem.itemContent?.sectionItemId}/resource/${it.id}"

                                        Timber.d("Folderpath is $folderPath")

                                        // Uses getItemContentLocalPath, as
                                        // updateDownloadSectionItem does for attachments.
                                        itemContentLocalPath = folderManager.getItemContentLocalPath(folderPath)
                                        Timber.d("Folderpath is $itemContentLocalPath")

                                        // Unlike the other two methods, an attachment is queued
                                        // without a progress update first.
                                        itemNames.add(it.name)
                                        itemTypes.add("Resource")
                                        localPaths.add(itemContentLocalPath)
                                        sectionItemIds.add(it.id.toString())
                                        sectionIds.add(sectionItem.courseSectionId.toString())
                                        downloadUrls.add(it.url)
                                        fileNames.add(it.name)
                                        headerIndexes.add("$headerIndex")
                                        childIndexes.add("$childIndex")

                                } else {
                                    Timber.d("Resource link is null or a link type!")
                                }
                            }
                        } else{
                            Timber.d("No resources to download!")
                        }
                    }  else{
                        Timber.d("No resources to download!")
                    }
                } else{
                    // With no lesson the service is still started below, with empty arrays.
                    Timber.d("Empty Course Lesson - Invalid download!")
                }

                // Same intent extras and school check as the other two methods.
                withContext(Dispatchers.Main) {
                    val intent = Intent(context, DownloadFilesService::class.java)
                    intent.putExtra("itemNames", itemNames.toTypedArray())
                    intent.putExtra("itemTypes", itemTypes.toTypedArray())
                    intent.putExtra("localPaths", localPaths.toTypedArray())
                    intent.putExtra("sectionItemIds", sectionItemIds.toTypedArray())
                    intent.putExtra("sectionIds", sectionIds.toTypedArray())
                    intent.putExtra("downloadUrls", downloadUrls.toTypedArray())
                    intent.putExtra("fileNames", fileNames.toTypedArray())
                    intent.putExtra("headerIndexes", headerIndexes.toTypedArray())
                    intent.putExtra("childIndexes", childIndexes.toTypedArray())
                    intent.putExtra("courseLessonDBId", courseIdValue)
                    intent.putExtra("DownloadUserID", appPreference.getId())

                    if (appPreference.isSchoolRegistered.first() == true){
                        intent.putExtra("schoolName", appPreference.selectedSchoolName)
                        intent.putExtra("selectedSchoolId", appPreference.selectedSchoolId)
                        intent.putExtra("selectedStudentId", appPreference.selectedStudentId)
                    }

                    intent.putExtra("mainActivity", mainActivity)
                    context.startService(intent)
                }
            }
        } else{
            Timber.d("Section Item is empty! Cannot download!")
        }
    }

    /**
     * Initiates downloading of a lesson video
     */
    fun startDownloadLessonVideoPath(courseId: Long, videoUrl: String?) {
        // Runs on the caller's thread with no coroutine or DAO access and queues a single
        // LessonVideo entry. Only the nine list extras are sent, without courseLessonDBId, user,
        // school or mainActivity extras. A null videoUrl only logs.
        if (videoUrl != null) {
            val itemNames = ArrayList<String?>()
            val itemTypes = ArrayList<String?>()
            val localPaths = ArrayList<String?>()
            val sectionItemIds = ArrayList<String?>()
            val sectionIds = ArrayList<String?>()
            val downloadUrls = ArrayList<String?>()
            val fileNames = ArrayList<String?>()
            val headerIndexes = ArrayList<String?>()
            val childIndexes = ArrayList<String?>()

            // The intent is created before the lists are filled but sent only after all nine
            // extras are set.
            val intent = Intent(context, DownloadFilesService::class.java)

            // Example: courseId 12 gives "12/video/", with a trailing slash that the section
            // methods' paths lack.
            val folderPath = "$courseId/video/"
            val fileName = folderManager.getFilenameFromUrl(videoUrl)

            Timber.d("Folderpath is ${folderPath}")
            val itemContentLocalPath = folderManager.getItemContentPath(folderPath)

            itemTypes.add("LessonVideo")
            downloadUrls.add(videoUrl)
            // The file name derived from the URL doubles as the display name.
            itemNames.add(fileName)
            localPaths.add(itemContentLocalPath)
            fileNames.add(fileName)
            // Both id lists carry the course id, and the header and child indexes are fixed at
            // "0".
            sectionItemIds.add(courseId.toString())
            sectionIds.add(courseId.toString())
            headerIndexes.add("0")
            childIndexes.add("0")

            intent.putExtra("itemNames", itemNames.toTypedArray())
            intent.putExtra("itemTypes", itemTypes.toTypedArray())
            intent.putExtra("localPaths", localPaths.toTypedArray())
            intent.putExtra("sectionItemIds", sectionItemIds.toTypedArray())
            intent.putExtra("sectionIds", sectionIds.toTypedArray())
            intent.putExtra("downloadUrls", downloadUrls.toTypedArray())
            intent.putExtra("fileNames", fileNames.toTypedArray())
            intent.putExtra("headerIndexes", headerIndexes.toTypedArray())
            intent.putExtra("childIndexes", childIndexes.toTypedArray())
            // Each call starts the service with exactly one entry in every array.
            context.startService(intent)
        } else {
            Timber.d("Lesson Video Item is empty! Cannot download!")
        }
    }
}
