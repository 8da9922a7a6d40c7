/*
 * Downloads a batch of course items on a background worker and reports progress through a
 * notification and broadcasts. onHandleIntent reads parallel string arrays from the Intent and,
 * for each index, chooses a handler by item type. Plain files are streamed to disk with
 * HttpURLConnection. HTML items (articles, descriptions) are parsed with Jsoup, their images saved
 * beside them as image_N.png, and the HTML rewritten to point at those files. The per-item fields
 * must be set before each handler runs, because the progress and completion helpers read them to
 * tag their broadcasts.
 */
package com.elvevel.vschoolcore.util

import android.app.IntentService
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
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements
import timber.log.Timber

/**
 * As an IntentService, it handles queued Intents one at a time on a single worker thread, so the
 * mutable fields below are never touched by two batches at once.
 */
class DownloadFilesService : IntentService("DownloadFilesService") {

    /**
     * Rebuilt for every item in onHandleIntent. The update and completion helpers then change this
     * same builder and re-post it, so they must run only after it has been created for the current
     * item.
     */
    private var notifBuilder: NotificationCompat.Builder? = null
    private var notifManager: NotificationManager? = null

    //for intent handling
    private var mainActivityClass: Class<Any>? = null

    //Intent extra keys
    companion object {
        /**
         * The plural keys name the parallel arrays read in onHandleIntent. The singular ones label
         * per-item values in the broadcasts sent back.
         */
        const val KEY_ACTIVITY = "mainActivity"
        const val KEY_URLS = "downloadUrls"
        const val KEY_FILENAMES = "fileNames"
        const val KEY_LOCAL_PATHS = "localPaths"
        const val KEY_ITEM_NAMES = "itemNames"
        const val KEY_ITEM_TYPES = "itemTypes"
        const val KEY_ITEM_SECTION_IDS = "sectionItemIds"
        const val KEY_SECTION_IDS = "sectionIds"
        const val KEY_HEADER_INDEXES = "headerIndexes"
        const val KEY_CHILD_INDEXES = "childIndexes"
        const val KEY_URL = "downloadUrl"
        const val KEY_FILENAME = "fileName"
        const val KEY_LOCAL_PATH = "localPath"
        const val KEY_ITEM_NAME = "itemName"
        const val KEY_ITEM_TYPE = "itemType"
        const val KEY_ITEM_SECTION_ID = "sectionItemId"
        const val KEY_SECTION_ID = "sectionId"
        const val KEY_HEADER_INDEX = "headerIndex"
        const val KEY_CHILD_INDEX = "childIndex"
        /**
         * Action string of every broadcast this service sends, both in-progress and finished, so a
         * receiver must register for this action.
         */
        const val PROGRESS_UPDATE_CODE = "progress_update"
        const val KEY_DOWNLOAD_COMPLETE = "downloadComplete"
        const val KEY_DOWNLOAD_PROGRESS = "progressDownload"
        const val KEY_DOWNLOAD_ERROR = "downloadError"
        /**
         * Boolean extra set to true on the activity intent that the finished-download notification
         * launches.
         */
        const val KEY_ACTIVITY_ACTION = "mainActivityAction"
        const val KEY_COURSE_LESSON_DBID= "courseLessonDBId"
        const val KEY_UID = "DownloadUserID"

        const val NOTIF_CHANNEL_NAME = "VSchoolNotif"
        /**
         * The same id is used to create the channel and to build each notification, so the two
         * must stay equal.
         */
        const val NOTIF_CHANNEL = "1"
    }

    /**
     * Parallel arrays: index i of each describes the same item as urls[i]. Each must be at least
     * as long as urls, since get(item) on a shorter array throws and the outer catch then stops
     * the rest of the batch.
     */
    private var itemNames: Array<String>? = null
    private var itemTypes: Array<String>? = null
    private var itemIds: Array<String>? = null
    private var sectionIds: Array<String>? = null
    private var headerIndexes: Array<String>? = null
    private var childIndexes: Array<String>? = null

    /**
     * Values of the item now being processed, copied from the arrays at the top of each loop pass
     * and read later by updateNotif and sendProgressUpdate.
     */
    private var itemName: String? = null
    private var itemType: String? = null
    private var itemId: String? = null
    private var sectionId: String? = null
    private var headerIndex: String? = null
    private var childIndex: String? = null

    /**
     * Entries are passed to the handlers as their first argument. For Article and description
     * types that argument is parsed as HTML, not fetched as a URL.
     */
    private var urls: Array<String>? = null
    private var localPaths: Array<String>? = null
    private var filename: Array<String>? = null
    /**
     * Both are overwritten from extras with a default of 0 and forwarded unchanged into the
     * completion broadcast and the tap intent.
     */
    private var userId:Long? = 0
    private var lessonId:Long? = 0

    /**
     * Reads the whole batch, prepares the channel, then processes items strictly in order, because
     * each handler blocks until its item is written and reported.
     */
    override fun onHandleIntent(intent: Intent?) {
        itemNames = intent?.getStringArrayExtra(KEY_ITEM_NAMES)
        itemTypes = intent?.getStringArrayExtra(KEY_ITEM_TYPES)

        urls = intent?.getStringArrayExtra(KEY_URLS)
        localPaths = intent?.getStringArrayExtra(KEY_LOCAL_PATHS)
        filename = intent?.getStringArrayExtra(KEY_FILENAMES)
        itemIds = intent?.getStringArrayExtra(KEY_ITEM_SECTION_IDS)
        sectionIds = intent?.getStringArrayExtra(KEY_SECTION_IDS)
        headerIndexes = intent?.getStringArrayExtra(KEY_HEADER_INDEXES)
        childIndexes = intent?.getStringArrayExtra(KEY_CHILD_INDEXES)
        lessonId = intent?.getLongExtra(KEY_COURSE_LESSON_DBID,0)
        userId = intent?.getLongExtra(KEY_UID,0)
        // The KEY_ACTIVITY extra is required here. A missing value or a non-Class value makes this
        // cast throw before the try block is reached.
        mainActivityClass = intent?.getSerializableExtra(KEY_ACTIVITY) as Class<Any>

        notifManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //create notification channel for Android 8.0+
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val channelName = NOTIF_CHANNEL_NAME
            val channelId = NOTIF_CHANNEL
            val channelDescription = "no sound"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(channelId,channelName,importance)
            notificationChannel.description = channelDescription
            // Sound, lights and vibration are turned off so that the frequent progress re-posts
            // stay silent.
            notificationChannel.setSound(null,null)
            notificationChannel.enableLights(false)
            notificationChannel.enableVibration(false)
            notifManager?.createNotificationChannel(notificationChannel)
        }


        try{
            //Start downloading files item by item
            if(urls?.isNotEmpty() == true){
                urls?.takeIf { it.size > 0 }?.apply {
                    val maxItems = this.size
                    val maxItemIndex = this.size-1
                    // Indexes run from 0 to size-1. For example, 3 URLs give items 0, 1 and 2,
                    // titled "1 of 3 - …", "2 of 3 - …" and "3 of 3 - …".
                    for(item in 0..maxItemIndex) {
                        val itemUrl = this[item]
                        itemUrl?.let {
                            itemName = itemNames?.get(item)
                            itemType = itemTypes?.get(item)
                            itemId = itemIds?.get(item)
                            sectionId = sectionIds?.get(item)
                            headerIndex = headerIndexes?.get(item)
                            childIndex = childIndexes?.get(item)

                            // A new builder per item resets the title, the ongoing flag and any
                            // progress left from the previous item.
                            notifBuilder = NotificationCompat.Builder(this@DownloadFilesService, NOTIF_CHANNEL)
                                    .setSmallIcon(R.drawable.ic_launcher_vsmart)
                                    .setContentTitle("${item+1} of $maxItems - $itemName")
                                    .setOngoing(true)
                                    .setContentText("Preparing to download...")
                                    .setDefaults(0)
                                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                            // Every notify in this class uses id 0, so each post replaces the one
                            // before rather than adding a new entry.
                            notifManager?.notify(0,notifBuilder?.build())

                            Timber.d("currentItem: $item of $maxItems")
                            Timber.d("itemName: $itemName")
                            Timber.d("itemType: $itemType")
                            Timber.d("itemids: $itemId")
                            Timber.d("sectionId: $sectionId")
                            Timber.d("headerIndex: $headerIndex")
                            Timber.d("childIndex: $childIndex")

                            val localPath = localPaths?.get(item)
                            // This local shadows the filename field within this pass. Trimming
                            // removes stray whitespace before the value is used as a path segment.
                            val filename = filename?.get(item)?.trim()
                            // The type strings must match exactly. Description, CourseDescription
                            // and CourseObjectives share one handler, and any other type, null
                            // included, is downloaded as a raw file.
                            when {
                                itemType == "Article" -> saveArticle(it,localPath, filename)
                                itemType == "LessonVideo" -> downloadLessonVideo(it,localPath,filename)
                                itemType == "Description" -> saveDescription(it,localPath,filename)
                                itemType == "CourseDescription" -> saveDescription(it,localPath,filename)
                                itemType == "CourseObjectives" -> saveDescription(it,localPath,filename)
                                else -> {
                                    requestFileDownload(it,localPath, filename) }
                            }
                        }
                    }
                } ?: Timber.v("No items to download in the service!")
            }
        }catch(e:Exception){
            // An exception reaching here ends the loop, so the items after the failing one are not
            // processed.
            e.printStackTrace()
        }
    }

    /**
     * Streams one URL into localPath/fname. A non-200 response or any exception is reported as a
     * failure through onDownloadComplete(false, true), so each call ends with exactly one
     * completion report.
     */
    private fun requestFileDownload(url_link: String, localPath: String?, fname: String?){
        try {
            val folder = File(localPath)
            if(!folder.exists()){
                // Missing parent folders are created first so that FileOutputStream can open the
                // target file.
                folder.mkdirs()
            }

            // fname.toString() turns a null name into the text "null", which is then used as the
            // file name.
            val file = File(localPath, fname.toString())
            val url = URL(url_link)
            val connection = url.openConnection() as HttpURLConnection
            // contentLength is -1 when the server sends no length. Progress then comes out
            // negative (for example 2048/-1*100 = -204800), and updateNotif drops the bar and
            // shows only the byte count.
            val lengthOfFile = connection.contentLength
            Timber.d("Length Of File Download ${connection.contentLength} ${file.absolutePath}")


            // Reading responseCode sends the request; only status 200 is treated as success.
            if(connection.responseCode == HttpURLConnection.HTTP_OK){
                val output = FileOutputStream(file)
                val input = connection.inputStream

                // Copies in 1 KB chunks until read returns 0 or less. For a 10240-byte file, 5120
                // bytes read gives progress 5120/10240*100 = 50.
                val data = ByteArray(1024)
                var total: Long = 0
                var count = input.read(data)
                Timber.d("Downloading...: $url")
                while (count > 0){
                    output.write(data,0,count)
                    count = input.read(data)
                    total += count.toLong()
                    val currentProgress = (total.toDouble()/lengthOfFile*100).toInt()
                    // Each progress step passes item 0 of 1, so the notification text reads
                    // "Downloading 1 of 1 files" whatever the batch position.
                    updateNotif(currentProgress.toInt(), 0, 1, total)
                    Timber.d("Progress = $currentProgress $url_link")
                    Timber.d("length: ${connection.contentLength}")
                }
                output.close()
                input.close()

                val downloadFilePath = file.path
                Timber.d("Download File Path: $downloadFilePath")
                // Passes the saved path and the batch's lessonId, so listeners can locate the
                // file.
                onDownloadComplete(true,false, downloadFilePath, lessonId)
            }else{
                onDownloadComplete(false,true, lessonId= lessonId)
            }

        }catch (e:Exception){
            e.printStackTrace()
            onDownloadComplete(false,true, lessonId= lessonId)
        }
    }

    /**
     * Follows the same steps as requestFileDownload: create the folder, stream with 1 KB chunks,
     * and report success or failure through onDownloadComplete.
     */
    private fun downloadLessonVideo(url_link: String, localPath: String?, fname: String?){
        try {
            val folder = File(localPath)
            if(!folder.exists()){
                folder.mkdirs()
            }

            val file = File(localPath, fname.toString())
            val url = URL(url_link)
            val connection = url.openConnection() as HttpURLConnection
            val lengthOfFile = connection.contentLength
            Timber.d("Length Of File ${connection.contentLength}")


            if(connection.responseCode == HttpURLConnection.HTTP_OK){
                val output = FileOutputStream(file)
                val input = connection.inputStream

                val data = ByteArray(1024)
                var total: Long = 0
                var count = input.read(data)
                print("Downloading...: $url")
                while (count > 0){
                    output.write(data,0,count)
                    count = input.read(data)
                    total += count.toLong()
                    val currentProgress = (total.toDouble()/lengthOfFile*100).toInt()
                    updateNotif(currentProgress.toInt(), 0, 1, total)
                    Timber.d("Progress = $currentProgress $url_link")
                    Timber.d("length: ${connection.contentLength}")
                }
                output.close()
                input.close()

                val downloadFilePath = file.path
                Timber.d("Download File Path: $downloadFilePath")
                onDownloadComplete(true,false, downloadFilePath, lessonId)
            }else{
                onDownloadComplete(false,true, lessonId = lessonId)
            }

        }catch (e:Exception){
            e.printStackTrace()
            onDownloadComplete(false,true, lessonId = lessonId)
        }
    }

    /**
     * Makes an article readable offline. Images are first fetched into localPath as image_N.png,
     * and every occurrence of each image's absolute URL in the HTML is replaced with that file
     * name. The rewritten HTML is then written to localPath/fname.
     */
    private fun saveArticle(articleString: String, localPath: String?, fname: String?){
        val file = File(localPath,fname)
        file.parentFile?.mkdirs()

        // Prepending the style block keeps images inline and at no more than half the width of the
        // view showing the saved page.
        val fixedData = "<style>img{display: inline;height: auto;max-width: 50%;}</style>$articleString"
        var dataToWrite = fixedData

        var lengthOfFile = 0

        try{
            //Download all images into files from web
            val artDocument: Document = Jsoup.parse(fixedData)
            val imgElements: Elements = artDocument.getElementsByTag("img")
            val bytes: ByteArray = fixedData.toByteArray()
            lengthOfFile = bytes.size

            Timber.d("Length Of Article File $lengthOfFile")

            imgElements?.takeIf {  it.size>0 }?.run {
                val totalImages = this.size
                val maxImageIndex = this.size-1
                for(image in 0..maxImageIndex){
                    // image_X.png
                    val imageFileName = "image_${image}.png"
                    var imageFilePath = this[image].absUrl("src")
                    Timber.d("imageFilePath: $imageFilePath $imageFileName")

                    val imageFile = File(localPath,imageFileName)

                    val url = URL(imageFilePath)
                    val connection = url.openConnection() as HttpURLConnection
                    // A missing or zero length keeps the previous value. Here lengthOfFile is only
                    // logged.
                    lengthOfFile = if(connection.contentLength > 0) connection.contentLength else lengthOfFile
                    Timber.d("Length Of File $lengthOfFile")

                    if(connection.responseCode == HttpURLConnection.HTTP_OK){
                        val output = FileOutputStream(imageFile)
                        val input = connection.inputStream

                        val data = ByteArray(1024)
                        var total: Long = 0
                        var count = input.read(data)
                        Timber.d("Downloading...: $url")
                        while (count > 0){
                            output.write(data,0,count)
                            count = input.read(data)
                            total += count.toLong()
                            // Progress counts finished images, not bytes. With 4 images, the third
                            // (index 2) reports 2/4*100 = 50, and the first always reports 0.
                            val currentProgress = (image.toDouble()/totalImages*100).toInt()
                            updateNotif(currentProgress, image, totalImages, total)
                            Timber.d("Progress = $currentProgress $imageFilePath")
                            Timber.d("length: $total")
                        }
                        output.close()
                        input.close()


                        // Replaces every exact, case-sensitive occurrence of the absolute URL. An
                        // src written differently in the source HTML is left pointing at the web.
                        dataToWrite = dataToWrite.replace(imageFilePath, imageFileName, false)

                    }
                    else{
                        // A failed image keeps its remote URL in the HTML, and the article is
                        // still written.
                        Timber.e("Fail to download the image resource in the section $imageFilePath")
                    }

                }
            }
        }catch (e: Exception){
            // Errors while fetching images are swallowed. Replacements made before the error are
            // kept, and the file is still written below.
            e.printStackTrace()
        }

        //Write converted article strings into file
        var mOutput = FileOutputStream(file)
        // The stream is opened before this try, so an error opening it goes up to onHandleIntent's
        // catch with no completion report.
        try {
            mOutput.write(dataToWrite.toByteArray())
            mOutput.close()

            val downloadFilePath = file.path
            Timber.d("Written Article File Path: $downloadFilePath")
            Timber.d("Written Article File Data: $dataToWrite")
            // Success is reported only after the rewritten HTML has been written and the stream
            // closed.
            onDownloadComplete(true, false, downloadFilePath, lessonId)
        }catch (e: Exception){
            e.printStackTrace()
            mOutput.close()
            onDownloadComplete(false,true, lessonId = lessonId)
        }
    }

    /**
     * Follows the same steps as saveArticle, with two differences: image progress goes only to the
     * notification, through updateNotifOnly, and a failed image is skipped with no log.
     */
    private fun saveDescription(desc: String, localPath: String?, fname: String?){
        val file = File(localPath,fname)
        file.parentFile?.mkdirs()

        val fixedData = "<style>img{display: inline;height: auto;max-width: 50%;}</style>$desc"
        var dataToWrite = fixedData

        var lengthOfFile = 0

        try{
            //Download all images into files from web
            val artDocument: Document = Jsoup.parse(fixedData)
            val imgElements: Elements = artDocument.getElementsByTag("img")
            // Computed before the loop and used as the divisor for per-image progress.
            val totalImages = imgElements.size

            imgElements?.takeIf {  it.size>0 }?.run {
                val maxImageIndex = this.size-1
                for(image in 0..maxImageIndex){
                    // image_X.png
                    val imageFileName = "image_${image}.png"
                    var imageFilePath = this[image].absUrl("src")
                    Timber.d("imageFilePath: $imageFilePath $imageFileName")

                    val imageFile = File(localPath,imageFileName)

                    val url = URL(imageFilePath)
                    val connection = url.openConnection() as HttpURLConnection
                    lengthOfFile = connection.contentLength
                    Timber.d("Length Of File ${connection.contentLength}")

                    if(connection.responseCode == HttpURLConnection.HTTP_OK){
                        val output = FileOutputStream(imageFile)
                        val input = connection.inputStream

                        val data = ByteArray(1024)
                        var total: Long = 0
                        var count = input.read(data)
                        Timber.d("Downloading...: $url")
                        while (count > 0){
                            output.write(data,0,count)
                            count = input.read(data)
                            total += count.toLong()
                            // Example: with 5 images, index 3 gives 3/5*100 = 60.
                            val currentProgress = (image.toDouble()/totalImages*100).toInt()
                            updateNotifOnly(currentProgress, image, totalImages, total)
                            Timber.d("Progress = $currentProgress $imageFilePath")
                            Timber.d("length: ${connection.contentLength}")
                        }
                        output.close()
                        input.close()


                        // On a non-200 response this replacement is skipped, so that image's web
                        // URL remains in the saved HTML.
                        dataToWrite = dataToWrite.replace(imageFilePath, imageFileName, false)
                    }

                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        //Write converted article strings into file
        val mOutput = FileOutputStream(file)
        try {
            mOutput.write(dataToWrite.toByteArray())
            mOutput.close()

            val downloadFilePath = file.path
            Timber.d("Written Description File Path: $downloadFilePath")
            Timber.d("Written Description File Data: $dataToWrite")
            onDownloadComplete(true, false, downloadFilePath, lessonId)
        }catch (e: Exception){
            e.printStackTrace()
            mOutput.close()
            onDownloadComplete(false,true, lessonId = lessonId)
        }
    }
    /**
     * Does the same work as saveDescription but creates no parent directories, so localPath must
     * already exist for the final write.
     */
    private fun saveCourseDescription(desc: String, localPath: String?, fname: String?){
        val file = File(localPath,fname)

        val fixedData = "<style>img{display: inline;height: auto;max-width: 50%;}</style>$desc"
        var dataToWrite = fixedData

        var lengthOfFile = 0

        try{
            //Download all images into files from web
            val artDocument: Document = Jsoup.parse(fixedData)
            val imgElements: Elements = artDocument.getElementsByTag("img")
            val totalImages = imgElements.size

            imgElements?.takeIf {  it.size>0 }?.run {
                val maxImageIndex = this.size-1
                for(image in 0..maxImageIndex){
                    // image_X.png
                    val imageFileName = "image_${image}.png"
                    var imageFilePath = this[image].absUrl("src")
                    Timber.d("imageFilePath: $imageFilePath $imageFileName")

                    val imageFile = File(localPath,imageFileName)

                    val url = URL(imageFilePath)
                    val connection = url.openConnection() as HttpURLConnection
                    lengthOfFile = connection.contentLength
                    Timber.d("Length Of File ${connection.contentLength}")

                    if(connection.responseCode == HttpURLConnection.HTTP_OK){
                        val output = FileOutputStream(imageFile)
                        val input = connection.inputStream

                        val data = ByteArray(1024)
                        var total: Long = 0
                        var count = input.read(data)
                        Timber.d("Downloading...: $url")
                        while (count > 0){
                            output.write(data,0,count)
                            count = input.read(data)
                            total += count.toLong()
                            val currentProgress = (image.toDouble()/totalImages*100).toInt()
                            // Image progress goes only to the notification here, with no
                            // broadcast.
                            updateNotifOnly(currentProgress, image, totalImages, total)
                            Timber.d("Progress = $currentProgress $imageFilePath")
                            Timber.d("length: ${connection.contentLength}")
                        }
                        output.close()
                        input.close()


                        dataToWrite = dataToWrite.replace(imageFilePath, imageFileName, false)
                    }

                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        //Write converted article strings into file
        val mOutput = FileOutputStream(file)
        try {
            mOutput.write(dataToWrite.toByteArray())
            mOutput.close()

            val downloadFilePath = file.path
            Timber.d("Written Description File Path: $downloadFilePath")
            Timber.d("Written Description File Data: $dataToWrite")
            onDownloadComplete(true, false, downloadFilePath, lessonId)
        }catch (e: Exception){
            e.printStackTrace()
            mOutput.close()
            onDownloadComplete(false,true, lessonId = lessonId)
        }
    }

    /**
     * Updates the notification and broadcasts an in-progress update tagged with the current item's
     * ids. A negative progress value calls setProgress(0, 0, false), which removes the bar and
     * leaves only the text.
     */
    private fun updateNotif(progress: Int, currentItemNo: Int, totalItemNo: Int, bytes: Long){
        val downloadProgressText = fileSizeString(bytes)
        if(progress < 0){
            notifBuilder?.setProgress(0, 0, false)
            // The item numbers are shown one-based. For example, currentItemNo 0 of totalItemNo 3
            // reads "Downloading 1 of 3 files".
            notifBuilder?.setStyle(NotificationCompat.BigTextStyle().bigText("Downloading ${currentItemNo+1} of $totalItemNo files - $downloadProgressText"))
        }else{
            notifBuilder?.setProgress(100, progress, false)
            notifBuilder?.setStyle(NotificationCompat.BigTextStyle().bigText(" Downloading ${currentItemNo+1} of $totalItemNo files - $downloadProgressText"))
        }

        notifManager?.notify(0,notifBuilder?.build())


        // The in-progress broadcast sends KEY_DOWNLOAD_COMPLETE as false along with the raw
        // progress, which may be negative when the length is unknown.
        val intent = Intent(PROGRESS_UPDATE_CODE).apply {
            putExtra(KEY_DOWNLOAD_COMPLETE, false)
            putExtra(KEY_DOWNLOAD_PROGRESS, progress)
            putExtra(KEY_ITEM_SECTION_ID, itemId)
            putExtra(KEY_SECTION_ID, sectionId)
            putExtra(KEY_HEADER_INDEX, headerIndex)
            putExtra(KEY_CHILD_INDEX, childIndex)
        }
        applicationContext.sendBroadcast(intent)

    }

    /**
     * Performs the same notification update as updateNotif without sending a broadcast, so
     * listeners get no per-image progress for descriptions.
     */
    private  fun updateNotifOnly(progress: Int, currentItemNo: Int, totalItemNo: Int, bytes: Long){
        val downloadProgressText = fileSizeString(bytes)
        if(progress < 0){
            notifBuilder?.setProgress(0, 0, false)
            notifBuilder?.setStyle(NotificationCompat.BigTextStyle().bigText("Downloading ${currentItemNo+1} of $totalItemNo files - $downloadProgressText"))
        }else{
            notifBuilder?.setProgress(100, progress, false)
            notifBuilder?.setStyle(NotificationCompat.BigTextStyle().bigText(" Downloading ${currentItemNo+1} of $totalItemNo files - $downloadProgressText"))
        }
        notifManager?.notify(0,notifBuilder?.build())

    }

    /**
     * Finishes one item. It broadcasts the final status first, then turns the shared notification
     * into a non-ongoing "Download finished" entry that opens mainActivityClass when tapped. The
     * lessonId parameter shadows the field; callers pass the field's value.
     */
    private fun onDownloadComplete(success: Boolean,error:Boolean=false, localPath: String?=null, lessonId: Long?=0){
        sendProgressUpdate(success,error, localPath, lessonId)
        // Cancelling before re-posting removes the ongoing entry, so the finished notification is
        // posted as a fresh one that can be dismissed.
        notifManager?.cancel(0)
        notifBuilder?.setProgress(0,0,false)

        notifBuilder?.setStyle(NotificationCompat.BigTextStyle().bigText("Download finished"))
        notifBuilder?.setOngoing(false)

        val intent = Intent(this, mainActivityClass)
        // NEW_TASK lets the activity start from outside an activity, and CLEAR_TASK replaces
        // whatever task it was running in.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(KEY_UID,userId)
        intent.putExtra(KEY_ACTIVITY_ACTION, true)
        intent.putExtra(KEY_COURSE_LESSON_DBID, lessonId ?: 0L)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so a tap
        // always carries the extras of the latest finished item.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)

        notifBuilder?.setContentIntent(pendingIntent)
        notifBuilder?.setAutoCancel(true)

        notifManager?.notify(0,notifBuilder?.build())
    }

    /**
     * Builds the same finished notification as onDownloadComplete but sends no broadcast and no
     * user id, and passes flag 0 to PendingIntent.getActivity.
     */
    private fun onArticleDownloadComplete(success: Boolean,error:Boolean=false, localPath: String?=null){

        notifManager?.cancel(0)
        notifBuilder?.setProgress(0,0,false)
        notifBuilder?.setOngoing(false)
        notifBuilder?.setStyle(NotificationCompat.BigTextStyle().bigText("Download finished"))

        val intent = Intent(this, mainActivityClass)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(KEY_ACTIVITY_ACTION, true)
        intent.putExtra(KEY_COURSE_LESSON_DBID, lessonId)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)

        notifBuilder?.setContentIntent(pendingIntent)
        notifBuilder?.setAutoCancel(true)


        notifManager?.notify(0,notifBuilder?.build())
    }


    /**
     * Sends the final broadcast for the current item. Progress is always 100, and success and
     * error are separate flags, which callers set as (true, false) or (false, true). localPath is
     * null on failure.
     */
    private fun sendProgressUpdate(success: Boolean,error: Boolean = false, localPath: String? = null, lessonId: Long?=0){
        val intent = Intent(PROGRESS_UPDATE_CODE).apply {
            putExtra(KEY_DOWNLOAD_COMPLETE,success) // Product/item download status
            putExtra(KEY_DOWNLOAD_ERROR,error) // Product/item download failed or succeeded
            putExtra(KEY_DOWNLOAD_PROGRESS,100) // Product/item download progress
            putExtra(KEY_ITEM_TYPE,itemType)
            putExtra(KEY_COURSE_LESSON_DBID,lessonId)
            putExtra(KEY_ITEM_SECTION_ID, itemId) // Product/item DBID
            putExtra(KEY_LOCAL_PATH, localPath)
            putExtra(KEY_SECTION_ID, sectionId)
            putExtra(KEY_HEADER_INDEX, headerIndex)
            putExtra(KEY_CHILD_INDEX, childIndex)
        }
        applicationContext.sendBroadcast(intent)
    }


    /**
     * Formats a byte count for the notification, using its absolute value. For example, 1536
     * becomes "1.50 KB", 2097152 becomes "2.00 MB" and 512 becomes "512.0 bytes".
     */
    private fun fileSizeString(fileSize:Long):String{

        val units = arrayOf(
                "bytes", "KB", "MB"
        )
        var strSize = "unknown"
        var lSize = fileSize.toDouble()

        // A negative count is shown as its positive magnitude rather than falling through to
        // "unknown".
        if(lSize < 0){
            lSize = -1 * lSize
        }

        when {
            // The limits are strict, so exactly 1024 is shown as "1024.0 bytes". String.format
            // uses the default locale, so the decimal separator may be a comma.
            lSize > 1024 * 1024 -> {
                //MB
                strSize = String.format("%.2f",lSize / 1024 / 1024)
                strSize += " ${units[2]}"
            }
            lSize > 1024 -> {
                //KB
                strSize = String.format("%.2f",lSize/ 1024)
                strSize += " ${units[1]}"
            }
            lSize > 0 -> {
                //Bytes
                strSize = lSize.toString()
                strSize += " ${units[0]}"
            }
        }
        // 0 matches no branch and returns "unknown".
        return strSize
    }

}
