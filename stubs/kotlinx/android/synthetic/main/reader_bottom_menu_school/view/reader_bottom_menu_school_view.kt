// Stand-in for the Kotlin Android Extensions synthetic views of layout reader_bottom_menu_school (res/layout/reader_bottom_menu_school.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vtreader/view/school/ReaderBottomMenu.kt.
// Each property looks its view up by id on a View, typed as the layout declares it.
// A view the code reaches only through safe calls is nullable, so it reads null when no view is there.
package kotlinx.android.synthetic.main.reader_bottom_menu_school.view

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.kyleduo.switchbutton.SwitchButton
import com.elvevel.vsmartschool.R

/**
 * Throws if this view holds no such id, where the plugin's property on a View gives null; like the
 * plugin, it looks the view up on every read.
 */
val View.layoutBottomMenu: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutBottomMenu)!!
val View.textBrightness: TextView get() = findViewById<TextView>(R.id.textBrightness)!!
val View.seekbarBrightness: AppCompatSeekBar get() = findViewById<AppCompatSeekBar>(R.id.seekbarBrightness)!!
val View.textMode: TextView get() = findViewById<TextView>(R.id.textMode)!!
val View.textDefaultBg: TextView get() = findViewById<TextView>(R.id.textDefaultBg)!!
val View.switchBtnNightMode: SwitchButton get() = findViewById<SwitchButton>(R.id.switchBtnNightMode)!!
val View.textNightMode: TextView get() = findViewById<TextView>(R.id.textNightMode)!!
val View.textSepiaMode: TextView get() = findViewById<TextView>(R.id.textSepiaMode)!!
val View.textFontStyle: TextView get() = findViewById<TextView>(R.id.textFontStyle)!!
val View.spinnerFonts: Spinner? get() = findViewById<Spinner>(R.id.spinnerFonts)
val View.ivSpinnerArrow: ImageView get() = findViewById<ImageView>(R.id.ivSpinnerArrow)!!
val View.textFontSize: TextView get() = findViewById<TextView>(R.id.textFontSize)!!
val View.seekbarFontSize: AppCompatSeekBar get() = findViewById<AppCompatSeekBar>(R.id.seekbarFontSize)!!
val View.textFontColor: TextView get() = findViewById<TextView>(R.id.textFontColor)!!
val View.imageBlackColor: ImageButton get() = findViewById<ImageButton>(R.id.imageBlackColor)!!
val View.imageBlueColor: ImageButton get() = findViewById<ImageButton>(R.id.imageBlueColor)!!
val View.imageGreenColor: ImageButton get() = findViewById<ImageButton>(R.id.imageGreenColor)!!
val View.imagePinkColor: ImageButton get() = findViewById<ImageButton>(R.id.imagePinkColor)!!
val View.imageYellowColor: ImageButton get() = findViewById<ImageButton>(R.id.imageYellowColor)!!
