/*
 * Static helpers for the reader's storage layout: directory creation, a root directory kept in
 * PreferenceManager, cover bitmap saving and taking a filename from a URL. The folder names are
 * appended to the root to form subfolder paths.
 */
package com.elvevel.vtreader.core.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.elvevel.vtreader.core.manager.PreferenceManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

class FileUtil {
    companion object {
        var EXTERNAL_DIRECTORY: String = Environment.getExternalStorageDirectory().toString()

        var DRAWINGS_FOLDER = "/drawings"
        var EXTRACTED_TEMP_FOLDER = "/extracted"
        var COVER_FOLDER = "/covers"
        var PDF_COVER_FOLDER = "/pdf_covers"

        @JvmStatic
        fun createDirectory(path: String): Boolean {
            val f = File(path)
            return if (!f.exists()) {
                f.mkdirs()
            } else {
                false
            }
        }

        @JvmStatic
        fun saveRootDirectory(context: Context?, rootDirectory: String?) {
            context?.run {
                PreferenceManager(context).setRoot(rootDirectory ?: "")
            }
        }

        @JvmStatic
        fun getRootDirectory(context: Context?): String? {
            context?.run {
                return PreferenceManager(context).getRoot()
            }

            return null
        }

        /**
         * An empty stored root falls back to .VTREADER under external storage. createDirectory
         * returns false for existing folders and && short-circuits, so the result is true only
         * when all three subfolders are new. An existing drawings folder also stops the covers and
         * pdf_covers folders from being created.
         */
        @JvmStatic
        fun createReaderDirectories(context: Context): Boolean {
            var readerFolder = PreferenceManager(context).getRoot()

            if (readerFolder == "") {
                readerFolder = "${Environment.getExternalStorageDirectory()}/.VTREADER"
            }

            createDirectory(readerFolder!!)

            return createDirectory("$readerFolder$DRAWINGS_FOLDER")
                    && createDirectory("$readerFolder$COVER_FOLDER")
                    && createDirectory("$readerFolder$PDF_COVER_FOLDER")
        }

        @JvmStatic
        fun saveBitmapToStorage(bitmap: Bitmap, directory: String): String? {
            var filename: String? = null
            val file = File("$directory/cover.jpg")
            try {
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                if (file.exists())
                    filename = file.absolutePath
            } catch (e: IOException) {
                e.printStackTrace()
            }

            Timber.d("Cover File: ${file.absolutePath}")
            return filename
        }

        @JvmStatic
        fun getFilename(url: String?): String? {
            if (url == null)
                return null

            val file = url.substring(url.lastIndexOf("/") + 1)

            return file
        }
    }
}
