/*
 * Fetches the text at a URL on a background thread and passes it to a callback on the UI thread.
 * doInBackground reads the first URL argument line by line, and any Throwable makes it return
 * null. onPostExecute then calls onSuccess for non-null text and onFailed otherwise.
 */
package com.elvevel.vtreader.core.util

import android.os.AsyncTask

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL

import timber.log.Timber

class ReadHtmlTask(val callback: ReadHtmlTaskCallback?) : AsyncTask<String, Void, String?>() {

    override fun doInBackground(vararg urls: String): String? {
        val path = urls[0]
        try {
            val url = URL(path)
            val reader = BufferedReader(InputStreamReader(url.openStream()))
            val builder = StringBuilder()
            var line = reader.readLine()
            while (line != null) {
                builder.append(line).append('\n')
                line = reader.readLine()
            }
            // Each line got a trailing '\n', so dropping the last character rejoins the lines
            // without an extra newline; for example, lines "a" and "b" give "a\nb".
            if (builder.isNotEmpty()) {
                builder.deleteCharAt(builder.lastIndex)
            }
            try {
                reader.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return builder.toString()
        } catch (e: Throwable) {
            Timber.e("Reading html content failed!: $path")
            e.printStackTrace()
        }

        return null
    }

    override fun onPostExecute(result: String?) {
        if (result != null) {
            callback?.onSuccess(result)
        } else {
            callback?.onFailed()
        }
        cancel(true)
    }
}
