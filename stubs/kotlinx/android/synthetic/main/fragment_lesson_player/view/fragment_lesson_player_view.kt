// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_lesson_player (res/layout/fragment_lesson_player.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vsmartschool/modules/lessonplayer/LessonPlayerFragment.kt.
// Each property looks its view up by id on a View, typed as the layout declares it.
package kotlinx.android.synthetic.main.fragment_lesson_player.view

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.elvevel.vsmartschool.R

/**
 * Throws if this view holds no such id, where the plugin's property on a View gives null; like the
 * plugin, it looks the view up on every read.
 */
val View.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
val View.tvModuleHeader: TextView get() = findViewById<TextView>(R.id.tvModuleHeader)!!
val View.layoutLessonVideo: FrameLayout get() = findViewById<FrameLayout>(R.id.layoutLessonVideo)!!
val View.exoLessonVideo: PlayerView get() = findViewById<PlayerView>(R.id.exoLessonVideo)!!
val View.ivLessonVideoPlay: ImageView get() = findViewById<ImageView>(R.id.ivLessonVideoPlay)!!
val View.ivLessonVideoClose: ImageView get() = findViewById<ImageView>(R.id.ivLessonVideoClose)!!
val View.ivLessonVideoFullscreen: ImageView get() = findViewById<ImageView>(R.id.ivLessonVideoFullscreen)!!
val View.progressLoading: ProgressBar get() = findViewById<ProgressBar>(R.id.progressLoading)!!
val View.layoutNotif: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutNotif)!!
val View.tvNotifMessage1: TextView get() = findViewById<TextView>(R.id.tvNotifMessage1)!!
val View.tvNotifMessage2: TextView get() = findViewById<TextView>(R.id.tvNotifMessage2)!!
val View.btnNotif: Button get() = findViewById<Button>(R.id.btnNotif)!!
val View.tvSectionName: TextView get() = findViewById<TextView>(R.id.tvSectionName)!!
val View.webSectionDescription: WebView get() = findViewById<WebView>(R.id.webSectionDescription)!!
val View.tvItemName: TextView get() = findViewById<TextView>(R.id.tvItemName)!!
val View.layoutNotDownloaded: TextView get() = findViewById<TextView>(R.id.layoutNotDownloaded)!!
val View.layoutUnsupported: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutUnsupported)!!
val View.btnGoToWeb: Button get() = findViewById<Button>(R.id.btnGoToWeb)!!
val View.webArticle: WebView get() = findViewById<WebView>(R.id.webArticle)!!
val View.exoVideoPlayer: PlayerView get() = findViewById<PlayerView>(R.id.exoVideoPlayer)!!
val View.ivVideoPlayerPlay: ImageView get() = findViewById<ImageView>(R.id.ivVideoPlayerPlay)!!
val View.btnFullscreen: Button get() = findViewById<Button>(R.id.btnFullscreen)!!
val View.layoutResources: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutResources)!!
val View.rvResources: RecyclerView get() = findViewById<RecyclerView>(R.id.rvResources)!!
val View.btnComplete: LinearLayout get() = findViewById<LinearLayout>(R.id.btnComplete)!!
val View.tvMarkAsComplete: TextView get() = findViewById<TextView>(R.id.tvMarkAsComplete)!!
val View.ivCompleteMark: ImageView get() = findViewById<ImageView>(R.id.ivCompleteMark)!!
val View.progressMarkComplete: ProgressBar get() = findViewById<ProgressBar>(R.id.progressMarkComplete)!!
val View.btnPrev: Button get() = findViewById<Button>(R.id.btnPrev)!!
val View.btnOutline: Button get() = findViewById<Button>(R.id.btnOutline)!!
val View.btnNext: Button get() = findViewById<Button>(R.id.btnNext)!!
val View.btnFinish: Button get() = findViewById<Button>(R.id.btnFinish)!!
