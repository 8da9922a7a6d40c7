/*
 * Builds an Intent for DownloadFilesService out of the section item lists a caller gathered and
 * starts the service with it. The lists live in Ref holders that are read at start time. The key
 * set is the same as in the other launchers, so nothing in the Intent says this is an update
 * rather than a first download.
 */
package com.elvevel.vschoolcore.util

import android.content.Intent
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import timber.log.Timber

/** Hands the collected section items to [DownloadFilesService] to update their download. */
internal class UpdateDownloadSectionItemLauncher(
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
     * Call after the lists are filled. Every one is copied to a fresh array, so later changes to
     * them do not alter the sent Intent.
     */
    fun start() {
        val intent = Intent(manager.context, DownloadFilesService::class.java)
        intent.putExtra("itemNames", itemNamesArray.element.toTypedArray())
        intent.putExtra("itemTypes", itemTypesArray.element.toTypedArray())
        intent.putExtra("localPaths", localPathsArray.element.toTypedArray())
        // The item section list is sent under sectionItemIds and, below, the content list under
        // fileNames.
        intent.putExtra("sectionItemIds", itemSectionsArray.element.toTypedArray())
        intent.putExtra("sectionIds", sectionIdsArray.element.toTypedArray())
        intent.putExtra("downloadUrls", urlArray.element.toTypedArray())
        intent.putExtra("fileNames", contentArray.element.toTypedArray())
        intent.putExtra("headerIndexes", headerIndexArray.element.toTypedArray())
        intent.putExtra("childIndexes", childIndexArray.element.toTypedArray())
        Timber.d("Uid: " + manager.appPreference.getId())
        intent.putExtra("DownloadUserID", manager.appPreference.getId())
        intent.putExtra("mainActivity", manager.mainActivity)
        intent.putExtra("courseLessonDBId", courseId.element)

        manager.context.startService(intent)
    }
}
