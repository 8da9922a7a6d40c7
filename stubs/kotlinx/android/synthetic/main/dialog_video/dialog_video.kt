// Stand-in for the Kotlin Android Extensions synthetic views of layout dialog_video (res/layout/dialog_video.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vsmartschool/modules/fullscreen/VideoDialogFragment.kt.
// Each property looks its view up by id on a Fragment, typed as the layout declares it.
package kotlinx.android.synthetic.main.dialog_video

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ui.PlayerView
import com.elvevel.vsmartschool.R

/**
 * Throws if the fragment has no view or lacks this id, where the plugin's property gives null.
 */
val Fragment.ivBack: ImageView get() = view!!.findViewById<ImageView>(R.id.ivBack)!!
val Fragment.tvTitleHeader: TextView get() = view!!.findViewById<TextView>(R.id.tvTitleHeader)!!
val Fragment.exoLessonVideo: PlayerView get() = view!!.findViewById<PlayerView>(R.id.exoLessonVideo)!!
