/*
 * Downloads a cover image off the main thread and writes it as cover.jpg into a given directory,
 * reporting the saved path through an extra on a caller-supplied intent. The directory is made in
 * onPreExecute, the first URL is fetched and decoded in doInBackground, and onPostExecute saves
 * the bitmap on the main thread. The intent gains the extra only if all of that succeeds, so
 * callers should read it after the task finishes.
 */
package com.elvevel.vtreader.core.util

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

class DownloadCoverImage(val resultIntent: Intent,
                         val stringIntent: String,
                         val directory: String): AsyncTask<URL, Void, Bitmap>() {

    override fun onPreExecute() {
        super.onPreExecute()

        try {
            val file = File(directory)
            if (!file.exists())
                file.mkdirs()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Only the first URL is used. Any failure while connecting or decoding is logged and yields
     * null, and the connection is disconnected in every case.
     */
    override fun doInBackground(vararg params: URL?): Bitmap? {
        val connection = params[0]

            var bitmap: Bitmap? = null
            var urlConnection: HttpURLConnection? = null
            try {
                urlConnection = connection?.openConnection() as HttpURLConnection
                val inputStream = urlConnection.inputStream
                val bufferedInputStream = BufferedInputStream(inputStream)

                bitmap = BitmapFactory.decodeStream(bufferedInputStream)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                urlConnection?.disconnect()
            }

            return bitmap
    }

    override fun onPostExecute(result: Bitmap?) {
        super.onPostExecute(result)


        if (result != null) {
            saveBitmapToStorage(result)
        } else {
            Timber.d("Cannot download Cover FFile")
        }

    }

    /**
     * Overwrites any existing cover.jpg at full JPEG quality. The returned Uri is built even when
     * writing failed.
     */
    private fun saveBitmapToStorage(bitmap: Bitmap): Uri {
        val file = File("$directory/cover.jpg")
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            if (file.exists())
                resultIntent.putExtra(stringIntent, file.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val filePath = Uri.parse(file.absolutePath)
        Timber.tag("ROMMER").d("Cover File: ${file.absolutePath}")
        return filePath
    }
}
