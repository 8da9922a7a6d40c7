/*
 * AsyncTask that reports the start of parsing to the callback, then fetches and parses the
 * manifest off the main thread, then reports the outcome. Any failure (a bad URL, a connection
 * error, a non-200 status, or JSON that Gson cannot read) becomes a null result, and onPostExecute
 * turns that into the error callback. The callback may be null, in which case nothing is reported.
 */
package com.elvevel.vtreader.core.parse

import android.os.AsyncTask
import com.google.gson.Gson
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.readium.r2_streamer.model.publication.EpubPublication
import timber.log.Timber

/**
 * Fetches the manifest URL passed to execute(), e.g. LOCALHOST + "bio" + "/manifest", from the local
 * EPUB server and reads it as the book's publication.
 */
class ManifestTask(val callback: ManifestParsingCallBack?) : AsyncTask<String, Void, EpubPublication?>() {

    override fun onPreExecute() {
        callback?.onStartPublicationParsing()
    }

    override fun doInBackground(vararg urls: String?): EpubPublication? {
        // Only the first URL is used.
        val urlString = urls[0]
        // Exceptions thrown anywhere in the fetch are caught below and become a null result.
        try {
            val connection = URL(urlString).openConnection() as HttpURLConnection
            // 30 seconds.
            connection.connectTimeout = 30*1000
            connection.connect()
            // Anything other than 200 is a failure; a 404, for example, is logged and gives null.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                Timber.e("Manifest response ${connection.responseCode}: $urlString")
                return null
            }
            // use closes the reader even though the function returns from inside the block. If the
            // body is empty, Gson returns null, which is reported as an error.
            InputStreamReader(connection.inputStream, Charsets.UTF_8).use { reader ->
                return Gson().fromJson(reader, EpubPublication::class.java)
            }
        } catch (e: Throwable) {
            // The log shows the URL that failed and the stack trace shows the cause.
            Timber.e("Reading manifest failed!: $urlString")
            e.printStackTrace()
            return null
        }
    }

    // Runs on the main thread. A null result from doInBackground means the fetch or the parse failed.
    override fun onPostExecute(result: EpubPublication?) {
        if (result != null)
            callback?.onFinishPublicationParsing(result)
        else
            callback?.onErrorPublicationParsing()
    }
}
