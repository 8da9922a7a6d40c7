/*
 * Downloads one book file per intent on the service's worker thread. It streams the file from an
 * HTTP URL into a local folder while a silent progress notification is shown. onHandleIntent
 * copies the intent extras into the fields, creates the notification channel, broadcasts STARTED
 * and hands off to requestFileDownload. That method writes the body in 1 KB chunks and calls
 * updateNotif after each chunk; it then calls onDownloadComplete and sends a FINISHED status.
 * Every notification call shares id 0 and the one builder kept in notifBuilder, so the finished
 * notification replaces the progress one.
 */
package com.elvevel.vschoolcore.util

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.elvevel.vschoolcore.R
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.abs
import timber.log.Timber

class DownloadBookService : IntentService("DownloadBookService"){

    /**
     * Set in onHandleIntent and read by every notification step, all of which post under id 0.
     */
    private var notifManager: NotificationManager? = null
    private var notifBuilder: NotificationCompat.Builder? = null

    /**
     * Request state, overwritten from the extras of each intent before its download starts.
     */
    private var userId: Long? = 0L
    private var bookId: Long? = 0L
    private var bookTitle = ""
    private var bookType = ""
    private var bookFilename = ""
    private var bookUrl = ""
    private var bookFilePath = ""
    /**
     * Expected size in bytes supplied by the caller; the progress percent is measured against
     * this, not against the server's content length.
     */
    private var bookFilesize = 0
    /**
     * Activity launched when the finished notification is tapped.
     */
    private var mainActivityClass: Class<Any>? = null
    override fun onHandleIntent(intent: Intent?) {
        // Missing extras fall back to 0 or to empty strings; the ids are null only when the intent
        // itself is null.
        bookId = intent?.getLongExtra(Companion.KEY_BOOK_DBID, 0)
        userId = intent?.getLongExtra(Companion.KEY_UID, 0)
        bookTitle = intent?.getStringExtra(Companion.KEY_BOOK_TITLE) ?: ""
        bookType = intent?.getStringExtra(Companion.KEY_BOOK_TYPE) ?: ""
        bookFilePath = intent?.getStringExtra(Companion.KEY_BOOK_PATH) ?: ""
        bookFilename = intent?.getStringExtra(Companion.KEY_BOOK_FILENAME) ?: ""
        bookUrl = intent?.getStringExtra(Companion.KEY_BOOK_URL) ?: ""
        bookFilesize = intent?.getIntExtra(Companion.KEY_BOOK_FILESIZE, 0) ?: 0
        @Suppress("UNCHECKED_CAST")
        mainActivityClass = intent?.getSerializableExtra(Companion.KEY_ACTIVITY) as Class<Any>
        notifManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist from Android O on; this channel is silenced so that repeated progress
        // updates make no sound, light or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(NOTIF_CHANNEL, NOTIF_CHANNEL_NAME, importance)
            mChannel.description = "no sound"
            mChannel.setSound(null, null)
            mChannel.enableLights(false)
            mChannel.enableVibration(false)
            notifManager?.createNotificationChannel(mChannel)
        }
        try{
            // STARTED is broadcast even when the URL is empty and nothing is downloaded.
            sendStatusUpdate(STARTED)
            if (bookUrl.isNotEmpty()) {
                var mb = NotificationCompat.Builder(this, NOTIF_CHANNEL)
                    .setSmallIcon(R.drawable.ic_launcher_vsmart)
                    .setContentTitle("Downloading $bookTitle")
                    .setOngoing(true)
                    .setContentText("Preparing to download...")
                    .setDefaults(0) //clear defaults for no sound
                    .setPriority(Notification.PRIORITY_DEFAULT)
                // Kept so that updateNotif and onDownloadComplete edit and repost this same
                // notification.
                notifBuilder = mb
                notifManager?.notify(0, mb.build())

                requestFileDownload(
                    bookUrl,
                    bookFilePath,
                    bookFilename,
                    bookFilesize)
            }
        }catch (e: Exception){
            // Only errors that escape requestFileDownload's own catch end up here, and they are
            // reported as STOPPED rather than FINISHED.
            e.printStackTrace()
            sendStatusUpdate(STOPPED)
        }
    }


    /**
     * Both a non-200 response and an exception end with onDownloadComplete flagging an error and a
     * FINISHED status, so listeners get a final result on each path.
     */
    private fun requestFileDownload(urlStr: String, dirToSave: String, filename: String, bookSize: Int){
        try{
            val dir = File(dirToSave)
            // Creates any missing parent folders; an existing file with the same name is
            // overwritten.
            if(!dir.exists()) dir.mkdirs()
            val file = File(dirToSave, filename)
            val downloadUrl = URL(urlStr)
            val urlConnection = downloadUrl.openConnection() as HttpURLConnection
            val fileLength = urlConnection.contentLength
            Timber.d("Length Of File " + urlConnection.contentLength + " " + urlStr)
            // Only HTTP 200 is written to disk; any other response code is reported as an error.
            if(urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                val fos = FileOutputStream(file)
                val stream = urlConnection.inputStream
                val buffer = ByteArray(1024)
                var total: Long = 0
                var len = stream.read(buffer)
                Timber.d("Downloading...: $downloadUrl")
                // read returns -1 at the end of the stream; the next chunk is read before progress
                // is computed, and progress uses the running total already written.
                while(len > 0){
                    fos.write(buffer, 0, len)
                    total += len
                    len = stream.read(buffer)
                    // Example: 512000 bytes written of a 1024000-byte bookSize gives 50; a total
                    // beyond bookSize gives more than 100, which updateNotif shows as a preparing
                    // message.
                    val progress = ((total.toDouble() / bookSize) * 100).toInt()
                    updateNotif(progress, total)
                    Timber.d("Progress = $progress $urlStr")
                    Timber.d("length: ${urlConnection.contentLength}")
                    Timber.d("book size: $bookSize")
                }
                fos.close()
                stream.close()
                val downloadFilePath = file.path
                Timber.d("Download File Path: $downloadFilePath")
                // The result broadcast with the file path goes out here, before the FINISHED
                // status is sent.
                onDownloadComplete(
                    complete = true,
                    localPath = downloadFilePath,
                    bookId = bookId
                )
                sendStatusUpdate(FINISHED)
            }else{
                onDownloadComplete(
                    complete = false,
                    isError = true,
                    bookId = bookId)
                sendStatusUpdate(FINISHED)
            }
        }catch (e: Exception){
            e.printStackTrace()
            onDownloadComplete(
                complete = false,
                isError = true,
                bookId = bookId)
            sendStatusUpdate(FINISHED)
        }
    }

    /**
     * A negative progress hides the bar and shows only the byte count; 0 to 100 shows the percent
     * and the bytes; anything above 100 shows a preparing message.
     */
    private fun updateNotif(progress: Int, bytes: Long){
        val bytesStr = fileSizeString(bytes)
        if(progress < 0){
            notifBuilder?.setProgress(0, 0, false)
            notifBuilder?.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText("Downloading - $bytesStr")
            )
        }else{
            notifBuilder?.setProgress(100, progress, false)
            if (progress <= 100){
                notifBuilder?.setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText("Downloading - $progress % ($bytesStr)")
                )
            }else{
                notifBuilder?.setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText("Preparing your book...")
                )
            }
        }
        try {
            notifManager?.notify(0, notifBuilder?.build())
            // Each chunk also broadcasts an incomplete-progress intent carrying the percent and
            // the ids, so a listener can draw its own bar.
            val localIntent = Intent(PROGRESS_BOOK_CODE)
            localIntent.putExtra(KEY_BOOK_COMPLETE, false)
            localIntent.putExtra(KEY_BOOK_PROGRESS, progress)
            localIntent.putExtra(KEY_BOOK_DBID, bookId)
            localIntent.putExtra(KEY_UID, userId)
            applicationContext.sendBroadcast(localIntent)
        }catch (e: Exception){ e.printStackTrace() }
    }

    /**
     * Broadcasts the final result, then turns the progress notification into a dismissible one
     * that opens mainActivityClass with the book id and an action flag.
     */
    private fun onDownloadComplete(
        complete: Boolean,
        isError: Boolean = false,
        localPath: String? = null,
        bookId: Long? = 0L){
        sendProgressUpdate(
            complete = complete,
            isError = isError,
            localPath = localPath,
            bookId = bookId)
        // The notification is cancelled first, then reposted below under the same id with the new
        // content intent.
        notifManager?.cancel(0)
        notifBuilder?.setProgress(0, 0, false)
        notifBuilder?.setStyle(
            NotificationCompat.BigTextStyle()
                .bigText("Download finished")
        )
        notifBuilder?.setOngoing(false)
        val notifyIntent = Intent(this, mainActivityClass).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.putExtra(KEY_UID, userId)
            this.putExtra(KEY_ACTIVITY_ACTION, true)
            this.putExtra(KEY_BOOK_DBID, bookId ?: 0)
        }
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the
        // extras carry this book's id.
        val notifyPendingIntent = PendingIntent.getActivity(this, 0, notifyIntent,
           PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        notifBuilder?.setContentIntent(notifyPendingIntent)
        notifBuilder?.setAutoCancel(true)
        notifManager?.notify(0, notifBuilder?.build())
    }

    private fun sendStatusUpdate(status: Int){
        val localIntent = Intent(DL_BOOK_STATUS_CODE)
        localIntent.putExtra(KEY_ACTIVITY_STATUS, status)
        applicationContext.sendBroadcast(localIntent)
    }

    /**
     * Progress is always 100 here because this reports the end of a download, whether it succeeded
     * or not; localPath is null on error.
     */
    private fun sendProgressUpdate(
        complete: Boolean,
        isError: Boolean = false,
        localPath: String? = null,
        bookId: Long? = 0L){
        val localIntent = Intent(PROGRESS_BOOK_CODE)
        localIntent.putExtra(KEY_BOOK_COMPLETE, complete)
        localIntent.putExtra(KEY_BOOK_ERROR, isError)
        localIntent.putExtra(KEY_BOOK_PROGRESS, 100)
        localIntent.putExtra(KEY_BOOK_TYPE, bookType)
        localIntent.putExtra(KEY_BOOK_DBID, bookId)
        localIntent.putExtra(KEY_BOOK_PATH, localPath)
        applicationContext.sendBroadcast(localIntent)
    }

    /**
     * Worked values: 1572864 gives 1.50 MB, 2048 gives 2.00 KB, 500 gives 500.0 bytes because the
     * value is a Double, and 0 gives unknown. Exactly 1024 falls to the bytes branch, since the
     * tests are strict; String.format uses the default locale.
     */
    private fun fileSizeString(fileSize: Long): String{
        var result = ""
        val bytes = abs(fileSize.toDouble())
        if(bytes > 1024 * 1024){
            result = "${String.format("%.2f", bytes/1024/1024)} MB"
        }else if (bytes > 1024){
            result = "${String.format("%.2f", bytes/1024)} KB"
        }else if(bytes > 0){
            result = "$bytes bytes"
        }else{
            result = "unknown"
        }
        return result
    }

    /**
     * When the app's task is swiped away, the progress notification is cancelled and the builder
     * is made dismissible.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        notifManager?.cancel(0)
        notifBuilder?.setOngoing(false)
    }

    /**
     * Intent actions and extra keys shared with the callers that start this service or listen to
     * its broadcasts.
     */
    companion object{
        const val PROGRESS_BOOK_CODE = "progress_book_update"
        const val DL_BOOK_STATUS_CODE = "downloadBookUpdate"
        const val KEY_BOOK_PROGRESS = "progressBookDownload"
        const val KEY_BOOK_COMPLETE = "downloadBookComplete"
        const val KEY_BOOK_ERROR = "downloadBookError"
        const val KEY_BOOK_DBID = "bookDBId"
        const val KEY_UID = "downloadUserIDBook"
        const val KEY_BOOK_TITLE = "bookTitle"
        const val KEY_BOOK_URL = "downloadBookUrl"
        const val KEY_BOOK_TYPE = "bookType"
        const val KEY_BOOK_PATH = "localBookPaths"
        const val KEY_BOOK_FILENAME = "bookFilename"
        const val KEY_BOOK_FILESIZE = "bookFilesize"
        const val KEY_ACTIVITY = "bookMainActivity"
        const val KEY_ACTIVITY_ACTION = "bookMainActivityAction"
        const val KEY_ACTIVITY_STATUS = "bookDownloadStatus"
        /**
         * Id used both for the channel and for every notification built here.
         */
        const val NOTIF_CHANNEL = "2"
        const val NOTIF_CHANNEL_NAME = "VSchoolBookNotif"
        /**
         * Status values sent under KEY_ACTIVITY_STATUS on DL_BOOK_STATUS_CODE broadcasts.
         */
        const val IDLE           = -1
        const val STARTED        = 0
        const val FINISHED       = 1
        const val STOPPED        = 2
    }
}
