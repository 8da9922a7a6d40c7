// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_pdf (res/layout/activity_pdf.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vtreader/pdf/PdfActivity.kt.
// Each property looks its view up by id on an Activity, typed as the layout declares it.
package kotlinx.android.synthetic.main.activity_pdf

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.github.barteksc.pdfviewer.PDFView
import com.kyleduo.switchbutton.SwitchButton
import com.elvevel.vsmartschool.R

/**
 * Every read calls findViewById anew and throws at once on a missing id; the plugin caches views
 * per activity and returns a platform-typed value.
 */
val Activity.pdfView: PDFView get() = findViewById<PDFView>(R.id.pdfView)!!
val Activity.toolbarPdf: Toolbar get() = findViewById<Toolbar>(R.id.toolbarPdf)!!
val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
val Activity.switchBtnNightMode: SwitchButton get() = findViewById<SwitchButton>(R.id.switchBtnNightMode)!!
val Activity.ivBookmark: ImageView get() = findViewById<ImageView>(R.id.ivBookmark)!!
val Activity.ivBookmarkList: ImageView get() = findViewById<ImageView>(R.id.ivBookmarkList)!!
val Activity.btnPrev: Button get() = findViewById<Button>(R.id.btnPrev)!!
val Activity.btnNext: Button get() = findViewById<Button>(R.id.btnNext)!!
val Activity.tvPages: TextView get() = findViewById<TextView>(R.id.tvPages)!!
val Activity.viewSeekbarBg: View get() = findViewById<View>(R.id.viewSeekbarBg)!!
val Activity.seekbarPages: SeekBar get() = findViewById<SeekBar>(R.id.seekbarPages)!!
