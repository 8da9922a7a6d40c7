// Stand-in for the Kotlin Android Extensions synthetic views of layout dialog_file_download (res/layout/dialog_file_download.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vsmartschool/util/FileDownloadDialog.kt.
// Each property looks its view up by id on a Fragment, typed as the layout declares it.
package kotlinx.android.synthetic.main.dialog_file_download

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elvevel.vsmartschool.R

/**
 * With no fragment view this throws; the plugin returns null then, and caches views it has found.
 */
val Fragment.progressLoadingFile: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.progressLoadingFile)!!
val Fragment.tvDownloadMessage1: TextView get() = view!!.findViewById<TextView>(R.id.tvDownloadMessage1)!!
val Fragment.tvDownloadMessage2: TextView get() = view!!.findViewById<TextView>(R.id.tvDownloadMessage2)!!
val Fragment.tvDownloadMessage3: TextView get() = view!!.findViewById<TextView>(R.id.tvDownloadMessage3)!!
val Fragment.tvDownloadMessage4: TextView get() = view!!.findViewById<TextView>(R.id.tvDownloadMessage4)!!
val Fragment.tvCancel: TextView get() = view!!.findViewById<TextView>(R.id.tvCancel)!!
val Fragment.btnDownload: Button get() = view!!.findViewById<Button>(R.id.btnDownload)!!
