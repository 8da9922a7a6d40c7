/*
 * Shows a list of SendOutputFile entries in a RecyclerView, each row giving the file name, its
 * mimePath and a remove icon. Rows are inflated from item_output_file and filled by OutputFileVH.
 * Remove taps go to the optional OutputFileListener. Lists passed in are diffed by
 * OutputFileDiffCb.
 */
package com.elvevel.vsmartschool.modules.lessonplayer.sendoutput

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vschoolcore.module.lessonpage.model.SendOutputFile
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.setSafeOnClickListener

class OutputFileAdapter(var listener: OutputFileListener? = null) :
    ListAdapter<SendOutputFile, OutputFileAdapter.OutputFileVH>(OutputFileDiffCb()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutputFileVH {
        return OutputFileVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_output_file, parent, false)
        )
    }

    override fun onBindViewHolder(holder: OutputFileVH, position: Int) {
        // The listener is read when a row is bound, so a listener assigned later only reaches rows
        // bound after that.
        holder.bind(getItem(position), listener)
    }

    class OutputFileVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvFileName=itemView.findViewById<TextView>(R.id.tvFileName)
        /**
         * Despite its name, this view is tvFilePath and is filled with mimePath.
         */
        var tvMimeType=itemView.findViewById<TextView>(R.id.tvFilePath)
        var ivRemoveFile=itemView.findViewById<ImageView>(R.id.ivRemoveFile)

        fun bind(
            sendOutputFile: SendOutputFile,
            listener: OutputFileListener? = null,

            ) {
            tvFileName.text = sendOutputFile.fileName
            tvMimeType.text = sendOutputFile.mimePath

            // The handler captures the item bound now, so a recycled row reports its current file.
            ivRemoveFile.setSafeOnClickListener {
                listener?.removeFile(sendOutputFile)
            }
        }

    }

    class OutputFileDiffCb : DiffUtil.ItemCallback<SendOutputFile>() {
        override fun areItemsTheSame(oldItem: SendOutputFile, newItem: SendOutputFile): Boolean {
            // Row identity rests entirely on SendOutputFile's equals.
            return oldItem==newItem
        }

        override fun areContentsTheSame(oldItem: SendOutputFile, newItem: SendOutputFile): Boolean
        {
            // Matches only when the old filePath is non-null and equals the new one ignoring case,
            // so "A.pdf" and "a.pdf" match. A null new path is compared as "", and a null old path
            // never matches, which forces a rebind.
            return (oldItem.filePath!=null &&oldItem.filePath.equals(newItem.filePath?:"",true))

        }
    }
}
