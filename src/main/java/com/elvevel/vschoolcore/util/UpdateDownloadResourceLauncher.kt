/*
 * Starts DownloadFilesService with an Intent built from the caller's collected resource lists.
 * Each list is held in a Ref and read only when start runs. Its extras and keys match those the
 * section item launchers send, so nothing in the Intent itself marks the request as a resource
 * update.
 */
package com.elvevel.vschoolcore.util

import android.content.Intent
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import timber.log.Timber

/** Hands the collected resources to [DownloadFilesService] to update their download. */
internal class UpdateDownloadResourceLauncher(
    private val manager: ModuleDownloadManager,
    private val itemNamesArray: Ref.ObjectRef<ArrayList<String>>,
    private val itemTypesArray: Ref.ObjectRef<ArrayList<String>>,
    private val localPathsArray: Ref.ObjectRef<ArrayList<String>>,
    private val itemSectionsArray: Ref.ObjectRef<ArrayList<String>>,
    private val sectionIdsArray: Ref.ObjectRef<ArrayList<String>>,
    private val urlArray: Ref.ObjectRef<ArrayList<String>>,
    private val contentArray: Ref.ObjectRef<ArrayList<String>>,
    private val headerIndexArray: Ref.ObjectRef<ArrayList<String>>,
    private val childIndexArray: Ref.ObjectRef<ArrayList<String>>,
    private val courseId: Ref.ObjectRef<Long?>
) {

    /**
     * Each list is copied to its own array extra in a fixed order. The lists are not compared in
     * length, and courseLessonDBId may be null.
     */
    fun start() {
        val intent = Intent(manager.context, DownloadFilesService::class.java)
        intent.putExtra("itemNames", itemNamesArray.element.toTypedArray())
        intent.putExtra("itemTypes", itemTypesArray.element.toTypedArray())
        intent.putExtra("localPaths", localPathsArray.element.toTypedArray())
        intent.putExtra("sectionItemIds", itemSectionsArray.element.toTypedArray())
        intent.putExtra("sectionIds", sectionIdsArray.element.toTypedArray())
        intent.putExtra("downloadUrls", urlArray.element.toTypedArray())
        intent.putExtra("fileNames", contentArray.element.toTypedArray())
        intent.putExtra("headerIndexes", headerIndexArray.element.toTypedArray())
        intent.putExtra("childIndexes", childIndexArray.element.toTypedArray())
        // getId is called twice, so the logged user id and the sent one come from separate reads.
        Timber.d("Uid: " + manager.appPreference.getId())
        intent.putExtra("DownloadUserID", manager.appPreference.getId())
        intent.putExtra("mainActivity", manager.mainActivity)
        intent.putExtra("courseLessonDBId", courseId.element)
        // From the background on Android 8 and later, startService throws IllegalStateException
        // instead of starting the service.
        manager.context.startService(
            intent
        )
    }
}
