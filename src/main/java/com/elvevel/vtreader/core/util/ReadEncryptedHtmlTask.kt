/*
 * Fetches one HTML resource off the main thread, decrypts it with Crypto when isEncrypted is set,
 * and hands the text to a ReadHtmlTaskCallback. The URL comes from the first execute argument,
 * while href is the name passed to decryptStream. doInBackground produces the text or null, and
 * onPostExecute routes that result to onSuccess or onFailed.
 */
package com.elvevel.vtreader.core.util

import android.os.AsyncTask
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.vibalfoundation.drm.Crypto
import timber.log.Timber

class ReadEncryptedHtmlTask
    (val isEncrypted: Boolean,
     val crypto: Crypto?,
     val href: String,
     val callback: ReadHtmlTaskCallback?)
    : AsyncTask<String, Void, String?>()
{

    // Runs on the main thread with the value from doInBackground, where null means the read
    // failed. The callback may be null, in which case nothing is reported.
    override fun onPostExecute(result: String?) {
        if (result != null)
            callback?.onSuccess(result)
        else
            callback?.onFailed()
        this@ReadEncryptedHtmlTask.cancel(true)
    }

    // Any Throwable is caught and turned into null, which is reported as failure. That includes an
    // encrypted read with a null crypto reaching the !! below, or an HTTP error status from
    // getInputStream.
    override fun doInBackground(vararg urls: String?): String? {
        val urlString = urls[0]
        try {
            val myUrl = URL(urlString)
            val connection: HttpURLConnection? = myUrl.openConnection() as HttpURLConnection
            // Uses a 30-second connect timeout. The response code is only logged, so a reply other
            // than 200 still moves on to reading.
            connection?.connectTimeout = 30*1000
            connection?.connect()
            if (connection?.responseCode == HttpURLConnection.HTTP_OK) // ResponseCode.OK == 200
            {
                Timber.d("Response is OKAY")
            }
            val myInputStream: InputStream = connection!!.getInputStream()

            val inputStreamToUse: InputStream?

            Timber.d("Encrypted URL: $isEncrypted url: $urlString")
            Timber.d("Crypto is NullL: ${crypto == null}")
            // Plain resources are read from a new stream opened on the URL. Encrypted ones are
            // decrypted from the connection's stream.
            inputStreamToUse = if(!isEncrypted)
                myUrl.openStream()
            else
                crypto?.decryptStream(myInputStream, href)

            if (inputStreamToUse == null)
                Timber.d("Content Stream is null")


            val `in` = BufferedReader(InputStreamReader(inputStreamToUse!!))

            var inputLine: String?

            val res = StringBuilder()

            inputLine = `in`.readLine()
            // Lines are rejoined with '\n', which normalizes line terminators. For example,
            // "a\r\nb\n" reads as a and b and builds "a\nb\n", and the trailing newline is then
            // removed to give "a\nb".
            while (inputLine != null) {
                res.append(inputLine)
                res.append('\n')
                inputLine = `in`.readLine()
            }
            if (res.isNotEmpty())
                res.deleteCharAt(res.length - 1)
            try {
                `in`.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return res.toString()
        } catch (e: Throwable) {
            Timber.e("Reading html content failed!: $urlString")
            e.printStackTrace()
            return null
        }
    }

}
