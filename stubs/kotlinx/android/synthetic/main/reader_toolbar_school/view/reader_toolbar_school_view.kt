// Stand-in for the Kotlin Android Extensions synthetic views of layout reader_toolbar_school (res/layout/reader_toolbar_school.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vtreader/view/school/ReaderToolbar.kt.
// Each property looks its view up by id on a View, typed as the layout declares it.
package kotlinx.android.synthetic.main.reader_toolbar_school.view

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.elvevel.vsmartschool.R

/**
 * Throws if this view holds no such id, where the plugin's property gives null.
 */
val View.layoutReaderToolbar: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutReaderToolbar)!!
val View.btnBackToList: ImageButton get() = findViewById<ImageButton>(R.id.btnBackToList)!!
val View.textTitle: TextView get() = findViewById<TextView>(R.id.textTitle)!!
val View.btnMediaMenu: ImageButton get() = findViewById<ImageButton>(R.id.btnMediaMenu)!!
val View.btnDrawing: ImageButton get() = findViewById<ImageButton>(R.id.btnDrawing)!!
val View.btnBookmark: ImageButton get() = findViewById<ImageButton>(R.id.btnBookmark)!!
