/*
 * Downloads one file per incoming intent over HTTP into a caller-given directory, and shows a
 * single silent notification while it runs. onHandleIntent copies the intent extras into fields
 * and sets up the channel and builder. It then calls requestDownload, which streams the response
 * to disk and reports each buffer through udpateNotif. Every path out of requestDownload ends in
 * onDownloadComplete, which broadcasts a final PROGRESS_UPDATE_CODE intent and rewrites the
 * notification. The item id, section id and indexes are echoed unchanged in every broadcast so
 * receivers can match an update to its item.
 */
package com.elvevel.vschoolcore.util

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.elvevel.vschoolcore.R
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * IntentService handles queued intents one at a time on a single worker thread, so the fields
 * below always describe the download in progress and are overwritten by the next intent.
 */
class DownloadService : IntentService("DownloadService") {

    private var notifManager: NotificationManager? = null
    private var notifBuilder: NotificationCompat.Builder? = null

    private var itemName:String? = "Item"
    private var itemType:String? = "File"
    private var url:String? = ""
    private var localPath:String? = ""
    private var filename:String? = ""

    /**
     * These four values are never used for the download itself; they are only copied into the
     * broadcasts.
     */
    private var itemId:Long? = 0L
    private var sectionId:Long? = 0L
    private var headerIndex:Int? = 0
    private var childIndex:Int? = 0

    companion object {
        const val NOTIF_CHANNEL = "1"
        const val NOTIF_CHANNEL_NAME = "VSchoolNotif"

        const val KEY_URL = "downloadUrl"
        const val KEY_LOCAL_PATH = "localPath"
        const val KEY_FILENAME = "fileName"
        const val KEY_ITEM_TYPE = "itemType"
        const val KEY_ITEM_NAME = "itemName"
        const val KEY_ITEM_SECTION_ID = "sectionItemId"
        const val KEY_SECTION_ID = "sectionId"
        const val KEY_HEADER_INDEX = "headerIndex"
        const val KEY_CHILD_INDEX = "childIndex"
        const val KEY_DOWNLOAD_PROGRESS = "progressDownload"
        const val KEY_DOWNLOAD_COMPLETE = "downloadComplete"
        const val KEY_DOWNLOAD_ERROR = "downloadError"

        const val PROGRESS_UPDATE_CODE = "progress_update"
    }

    override fun onHandleIntent(intent: Intent?) {
        itemName = intent?.getStringExtra(KEY_ITEM_NAME)
        itemType = intent?.getStringExtra(KEY_ITEM_TYPE)
        url = intent?.getStringExtra(KEY_URL)
        localPath = intent?.getStringExtra(KEY_LOCAL_PATH)
        filename = intent?.getStringExtra(KEY_FILENAME)
        // A missing numeric extra becomes 0 here.
        itemId = intent?.getLongExtra(KEY_ITEM_SECTION_ID, 0L)
        sectionId = intent?.getLongExtra(KEY_SECTION_ID, 0L)
        headerIndex = intent?.getIntExtra(KEY_HEADER_INDEX, 0)
        childIndex = intent?.getIntExtra(KEY_CHILD_INDEX, 0)

        notifManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // notification config
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIF_CHANNEL,
                NOTIF_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "no sound"
            channel.setSound(null, null)
            channel.enableLights(false)
            channel.enableVibration(false)
            notifManager?.createNotificationChannel(channel)
        }

        // The channel id "1" equals NOTIF_CHANNEL, so on Android O and later the notification uses
        // the silent channel created above.
        notifBuilder = NotificationCompat.Builder(this,"1")
            .setSmallIcon(R.drawable.ic_launcher_vsmart)
            .setContentTitle("Download $itemName")
            .setContentText("Downloading $itemType...")
            .setDefaults(0)
            .setAutoCancel(true)

        // Every post and cancel in this service uses notification id 0, so each notify replaces
        // the same entry.
        notifManager?.notify(0, notifBuilder?.build())
        requestDownload()
    }

    private fun requestDownload() {
        try {
            val name = filename.toString()
            // Accepts only a bare file name, so the write stays inside localPath. For
            // "docs/a.pdf", File(name).name is "a.pdf", which differs, so the name is rejected;
            // "." and ".." are rejected too. Rejection is reported as an error.
            if (name != File(name).name || name == "." || name == "..") {
                onDownloadComplete(false, true)
                return
            }
            val apkStorage = File(
                "$localPath",
                name
            )

            val url = URL(url)
            val c = url.openConnection() as HttpURLConnection
            // contentLength is -1 when the server sends no length, which makes every computed
            // progress negative.
            val lenghtOfFile = c.contentLength
            Timber.d("Length Of File " + c.contentLength)
            if (c.responseCode == HttpURLConnection.HTTP_OK) {
                val fos = FileOutputStream(apkStorage)
                val `is`: InputStream = c.inputStream

                val buffer = ByteArray(1024)
                var bufferLength = 0
                var total = 0.toLong()
                bufferLength = `is`.read(buffer)
                print("Downloading...: $url")
                while (bufferLength > 0) {
                    fos.write(buffer, 0, bufferLength)
                    bufferLength = `is`.read(buffer)
                    total += bufferLength
                    // Percent of the declared length, e.g. 512 of 2048 bytes gives 25.
                    val progress = ((total.toDouble() / lenghtOfFile) * 100).toInt()

                    // Runs once per 1024-byte read, so each chunk posts a notification and sends a
                    // broadcast.
                    udpateNotif(progress)
                    Timber.d("Progress = $progress")
                    Timber.d("length: " + c.contentLength)
                }
                fos.close()
                `is`.close()

                Timber.d("Download image: ${apkStorage.path}")
                onDownloadComplete(true)
            } else {
                // Any status other than 200 counts as a failed download.
                onDownloadComplete(false, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onDownloadComplete(false, true)
        }
    }

    /**
     * A negative value shows a bar with no range; otherwise it shows a 0–100 bar. The same value
     * is broadcast with KEY_DOWNLOAD_COMPLETE false and no error flag.
     */
    private fun udpateNotif(progress: Int) {
        if (progress < 0) {
            notifBuilder?.setProgress(0, 0, false)
            notifBuilder?.setContentText("Downloading... Please wait...")
        } else {
            notifBuilder?.setProgress(100, progress, false)
            notifBuilder?.setContentText("Downloading... $progress%")
        }
        notifManager?.notify(0, notifBuilder?.build())

        val intent = Intent(PROGRESS_UPDATE_CODE)
            .putExtra(KEY_DOWNLOAD_COMPLETE, false)
            .putExtra(KEY_DOWNLOAD_PROGRESS, progress)
            .putExtra(KEY_ITEM_SECTION_ID, itemId)
            .putExtra(KEY_SECTION_ID, sectionId)
            .putExtra(KEY_HEADER_INDEX, headerIndex)
            .putExtra(KEY_CHILD_INDEX, childIndex)
        applicationContext.sendBroadcast(intent)
    }

    /**
     * Broadcasts first, then cancels and re-posts notification 0 without its progress bar. The
     * text names success or failure.
     */
    private fun onDownloadComplete(complete: Boolean, isError:Boolean = false) {
        sendProgressUpdate(complete,isError)
        notifManager?.cancel(0)
        notifBuilder?.setProgress(0, 0, false)
        notifBuilder?.setContentText(if (isError) "$itemName was not downloaded" else "$itemName was downloaded")
        notifManager?.notify(0, notifBuilder?.build())
    }

    private fun sendProgressUpdate(isComplete:Boolean, isError: Boolean) {
        // KEY_DOWNLOAD_PROGRESS is always 100, errors included, so receivers need
        // KEY_DOWNLOAD_COMPLETE and KEY_DOWNLOAD_ERROR to know the outcome.
        val intent = Intent(PROGRESS_UPDATE_CODE)
            .putExtra(KEY_DOWNLOAD_COMPLETE, isComplete)
            .putExtra(KEY_DOWNLOAD_ERROR, isError)
            .putExtra(KEY_DOWNLOAD_PROGRESS, 100)
            .putExtra(KEY_ITEM_SECTION_ID, itemId)
            .putExtra(KEY_SECTION_ID, sectionId)
            .putExtra(KEY_HEADER_INDEX, headerIndex)
            .putExtra(KEY_CHILD_INDEX, childIndex)
        applicationContext.sendBroadcast(intent)
    }
}
