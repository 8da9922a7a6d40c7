/*
 * Binds one Book to a shelf list row: it fills the title, authors and readable size and type
 * labels, toggles the downloaded icon, state text, progress bar and percent label from
 * downloadState, and then loads the cover. The views are looked up once when the holder is built.
 * bind runs each time the row is reused, so each state branch sets the visibility of the state
 * text, progress bar and percent label itself, and stale values from an earlier book are not left
 * on screen.
 */
package com.elvevel.vsmartschool.modules.shelf

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.elvevel.vschoolcore.module.shelf.Book
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

class BookItemViewHolder(itemView: View):
    RecyclerView.ViewHolder(itemView) {
    var cover: ImageView = itemView.findViewById(R.id.ivCover)
    var title: TextView = itemView.findViewById(R.id.tvTitle)
    var authors: TextView = itemView.findViewById(R.id.tvAuthors)
    var type: TextView = itemView.findViewById(R.id.tvType)
    var size: TextView = itemView.findViewById(R.id.tvFileSize)
    var downloaded: ImageView = itemView.findViewById(R.id.ivDownloaded)
    var fileState: TextView = itemView.findViewById(R.id.tvFileState)
    var progressDownload: ProgressBar = itemView.findViewById(R.id.progressDownloading)
    var tvDownloadPercent: TextView = itemView.findViewById(R.id.tvDownloadPercent)

    fun bind(item: Book){
        title.text = item.title
        authors.text = item.authors

        val fileSize: Int = item.size
        // Uses integer division with strict thresholds, so 3,500,000 bytes shows as "3 MB",
        // exactly 1048576 shows as "1024 KB", and a size of zero or below shows as "unknown".
        val bookSizeSettle: String =
            if (fileSize > 1048576) "${fileSize/1024/1024} MB"
            else if (fileSize > 1024) "${fileSize/1024} KB"
            else if (fileSize > 0) "$fileSize bytes"
            else "unknown"
        val bookTypeSettle: String =
            if (item.typeName == "epub") "ePub File"
            else if (item.typeName == "pdf") "PDF File"
            else "Unknown File"
        type.text = bookTypeSettle
        size.text = bookSizeSettle

        // The icon is set from isDownloaded first, and state 1 below shows it again regardless.
        if (item.isDownloaded()) show(downloaded)
        else hide(downloaded)

        // Download states: 1 downloaded, 2 and 3 in progress, 5 for deletion, 6 for update
        if (item.downloadState == 1) {
            show(downloaded)
            hide(fileState)
            hide(tvDownloadPercent)
            hide(progressDownload)
        } else if (item.downloadState == 2 || item.downloadState == 3) {
            progressDownload.progress = item.downloadProgress
            hide(fileState)
            show(progressDownload)

            // A value above 100 is taken as the stage after the download, so text replaces the
            // percent while the bar still gets the raw value.
            if (item.downloadProgress <= 100) tvDownloadPercent.text = "${item.downloadProgress}%"
            else tvDownloadPercent.text = "Preparing your book..."

            show(tvDownloadPercent)
        } else if (item.downloadState == 5) {
            fileState.text = "For deletion"
            show(fileState)
            hide(tvDownloadPercent)
            hide(progressDownload)
        } else if (item.downloadState == 6) {
            fileState.text = "For update"
            show(fileState)
            hide(tvDownloadPercent)
            hide(progressDownload)
        } else {
            hide(fileState)
            hide(tvDownloadPercent)
            hide(progressDownload)
        }

        // The placeholder is shown until the cover loads, and Glide replaces any earlier request
        // on this reused ImageView.
        Glide.with(itemView.context)
            .load(item.coverUrl)
            .transform(CenterCrop())
            .placeholder(R.drawable.img_placeholder)
            .into(cover)
    }

}
