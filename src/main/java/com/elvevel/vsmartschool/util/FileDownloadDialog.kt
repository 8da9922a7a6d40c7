/*
 * Shows a dialog that estimates how much data a list of items will download before the user
 * confirms. When the view is created, a coroutine on the IO dispatcher adds up byte counts.
 * Article entries count their HTML text plus the reported length of each embedded image, and other
 * entries count the reported length of their URL. The total is formatted and shown on the main
 * thread, and the download button forwards to the listener. The job field lets onDestroy cancel
 * this work.
 */
package com.elvevel.vsmartschool.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.elvevel.vsmartschool.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.android.synthetic.main.dialog_file_download.*
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import timber.log.Timber

/**
 * Each urls pair holds a kind label and either inline HTML (when the label is Article) or a URL;
 * null pairs are skipped.
 */
class FileDownloadDialog(
    var type: String? = null,
    var urls: Array<Pair<String, String?>?>? = null,
    var listener: FileDownloadDialogListener? = null,
) : DialogFragment() {

    private var job: CompletableJob? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_file_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressLoadingFile.show()
        job = Job()
        // The explicit Job lets onDestroy cancel this scope; once it is cancelled, the withContext
        // switch below throws, so a destroyed fragment's views are not touched.
        CoroutineScope(Dispatchers.IO + job!!).launch {
            var fileSize = 0
            // Counts sources whose length was not reported, which decides whether
            // tvDownloadMessage2 is shown.
            var unknownSizeUrlCount = 0

            urls?.forEach {
                it?.let { pair ->
                    if (pair.first == "Article") {
                        pair.second?.let {htmlString ->
                            fileSize += htmlString.toByteArray().size
                            Timber.d("Length Of File ${htmlString.toByteArray().size}")
                            // Images embedded in the article are counted separately
                            try {
                                val doc = Jsoup.parse(htmlString)
                                val images = doc.getElementsByTag("img")
                                if (images != null && images.size > 0) {
                                    for (i in 0..images.size - 1) {
                                        // The try wraps the whole loop, so an exception on one
                                        // image skips that article's remaining images.
                                        val imgUrl = images[i].absUrl("src")
                                        val connection = URL(imgUrl).openConnection() as HttpURLConnection
                                        // Reading contentLength opens the connection and yields -1
                                        // when no length header is present, so such images are
                                        // tallied as unknown rather than added.
                                        if (connection.contentLength > 0) {
                                            fileSize += connection.contentLength
                                        } else {
                                            unknownSizeUrlCount += 1
                                        }
                                        Timber.d("Length Of File ${connection.contentLength}")
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }?:kotlin.run {
                            Timber.d("null file")
                        }
                    } else {
                        try {
                            // A null or malformed URL throws here and is only logged, so that
                            // entry changes neither counter.
                            val connection = URL(pair.second).openConnection() as HttpURLConnection
                            if (connection.contentLength > 0) {
                                fileSize += connection.contentLength
                            } else {
                                unknownSizeUrlCount += 1
                            }
                            Timber.d("Length Of File ${connection.contentLength}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }


            // Uses integer division with strict thresholds: 3,500,000 bytes gives 3417 KB and then
            // "3 MB", and exactly 1024 stays "1024 bytes".
            val size = when {
                fileSize > 1024 * 1024 -> "${fileSize / 1024 / 1024} MB"
                fileSize > 1024 -> "${fileSize / 1024} KB"
                fileSize > 0 -> "$fileSize bytes"
                else -> "unknown"
            }

            withContext(Dispatchers.Main) {
                // With no urls the size is always reported as unknown, and tvDownloadMessage2 is
                // left as the layout set it.
                if (urls != null) {
                    tvDownloadMessage1.text = "This $type's size is $size."
                    progressLoadingFile.cloak()
                    tvDownloadMessage4.cloak()
                    tvDownloadMessage1.show()
                    tvDownloadMessage3.show()
                    if (unknownSizeUrlCount > 0) {
                        tvDownloadMessage2.show()
                    }
                } else {
                    tvDownloadMessage1.text = "This $type's size is unknown."
                    progressLoadingFile.cloak()
                    tvDownloadMessage4.cloak()
                    tvDownloadMessage1.show()
                    tvDownloadMessage3.show()
                }
            }
        }

        btnDownload.setOnClickListener {
            // The listener is notified before the dialog closes; with no listener, the button only
            // dismisses.
            listener?.onDownload()
            dismiss()
        }

        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val DIALOG_TITLE = "DIALOG_TITLE"
    }

    override fun onDestroy() {
        super.onDestroy()
        if (job?.isActive == true) {
            job?.cancel()
        }
    }
}
