/*
 * Builds and deletes the app's content directories. Internal paths sit under context.filesDir, and
 * external paths under a main folder picked by the summer preference; both are created on demand.
 * The delete helpers all end in deleteRecursive and log failures instead of rethrowing them.
 */
package com.elvevel.vschoolcore.util

import android.content.Context
import android.os.Environment
import android.webkit.URLUtil
import com.elvevel.vschoolcore.pref.AppPreference
import timber.log.Timber
import java.io.File
import javax.inject.Inject

/**
 * Handles files in phone memory and sdcard
 */
class FolderManager @Inject constructor(
    var context: Context,
    var mainFolderSchool:String,
    var mainFolderSum:String,
    var appPreference: AppPreference
) {

    fun getFolderFromPath(absolutePath: String): String? = File(absolutePath).parent

    fun getCoursePath(path:String):String {
        val coursePath = "$path"
        // Returns the absolute path whether or not mkdirs succeeded.
        return File(context.filesDir, coursePath).apply { mkdirs() }.absolutePath
    }

    fun getItemContentPath(path: String): String =
        File(context.filesDir, path).apply { mkdirs() }.absolutePath

    fun getItemContentLocalPath(path: String): String {
        // mainFolderSum when appPreference.isSummer() returns true, otherwise mainFolderSchool.
        val mainFolder = if(appPreference.isSummer()) mainFolderSum else mainFolderSchool
        val file = File(Environment.getExternalStorageDirectory(), "$mainFolder/$path")

        Timber.d("Path: $mainFolder/$path")

        if (!file.exists()) {
            file.mkdirs()
            Timber.d("Path: $mainFolder/$path Created")
        } else {
            Timber.d("Path: $mainFolder/$path is existing")
        }

        return file.absolutePath
    }

    /**
     * Removes the parent of the given path, not the path itself: for "/x/course/a.pdf" the whole
     * "/x/course" folder goes.
     */
    fun deleteDirectory(absolutePath: String?) {
        if(absolutePath == null) return
        try {
            Timber.d("Delete directory! $absolutePath")
            val folder = getFolderFromPath(absolutePath)
            val filePath = File(folder)
            if (filePath.exists()) {
                deleteRecursive(filePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("Cannot delete directory! $absolutePath")
        }
    }

    fun deleteFile(absolutePath: String?) {
        if(absolutePath == null) return
        try {
            Timber.d("Delete file! $absolutePath")
            deleteRecursive(File(absolutePath))
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("Cannot delete directory! $absolutePath")
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty directory. listFiles returns null
     * on an I/O error, and then no children are visited.
     */
    fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            fileOrDirectory.listFiles()?.forEach {
                deleteRecursive(it)
            }
        fileOrDirectory.delete()
    }

    /**
     * The guess comes from the URL alone, since no Content-Disposition header or MIME type is
     * passed.
     */
    fun getFilenameFromUrl(url: String?): String? {
        return URLUtil.guessFileName(url,null, null)
    }
}
