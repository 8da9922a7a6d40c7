// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_book_details (res/layout/fragment_book_details.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vsmartschool/modules/shelf/BookDetailsFragment.kt.
// Each property looks its view up by id on a Fragment, typed as the layout declares it.
// A view the code reaches only through safe calls is nullable, so it reads null when no view is there (the fragment has no view).
package kotlinx.android.synthetic.main.fragment_book_details

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elvevel.vsmartschool.R

/**
 * Gives null when there is no view, as the plugin does, but finds the view again on every read,
 * where the plugin caches it per fragment.
 */
val Fragment.ivBack: ImageView? get() = view?.findViewById<ImageView>(R.id.ivBack)
val Fragment.layoutSyncing: LinearLayout? get() = view?.findViewById<LinearLayout>(R.id.layoutSyncing)
val Fragment.progressLoading: ProgressBar? get() = view?.findViewById<ProgressBar>(R.id.progressLoading)
/**
 * Throws if the fragment has no view or lacks this id, where the plugin's property gives null.
 */
val Fragment.ivCover: ImageView get() = view!!.findViewById<ImageView>(R.id.ivCover)!!
val Fragment.tvTitle: TextView? get() = view?.findViewById<TextView>(R.id.tvTitle)
val Fragment.tvAuthors: TextView? get() = view?.findViewById<TextView>(R.id.tvAuthors)
val Fragment.tvBookType: TextView? get() = view?.findViewById<TextView>(R.id.tvBookType)
val Fragment.tvFileSize: TextView? get() = view?.findViewById<TextView>(R.id.tvFileSize)
val Fragment.layoutNotifMessage: LinearLayout? get() = view?.findViewById<LinearLayout>(R.id.layoutNotifMessage)
val Fragment.tvNotifMessage: TextView? get() = view?.findViewById<TextView>(R.id.tvNotifMessage)
val Fragment.layoutDownloading: LinearLayout? get() = view?.findViewById<LinearLayout>(R.id.layoutDownloading)
val Fragment.progressDownloading: ProgressBar? get() = view?.findViewById<ProgressBar>(R.id.progressDownloading)
val Fragment.tvDownloading: TextView? get() = view?.findViewById<TextView>(R.id.tvDownloading)
val Fragment.btnDownload: Button? get() = view?.findViewById<Button>(R.id.btnDownload)
val Fragment.btnRead: Button? get() = view?.findViewById<Button>(R.id.btnRead)
val Fragment.btnUpdate: Button? get() = view?.findViewById<Button>(R.id.btnUpdate)
