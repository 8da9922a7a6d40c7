// Stand-in for the Kotlin Android Extensions synthetic views of layout reader_bottom_menu (res/layout/reader_bottom_menu.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vtreader/view/ReaderBottomMenu.kt.
// Each property looks its view up by id on a View, typed as the layout declares it.
package kotlinx.android.synthetic.main.reader_bottom_menu.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.elvevel.vsmartschool.R

/**
 * Throws if this view holds no such id, where the plugin's property on a View gives null; like the
 * plugin, it looks the view up on every read.
 */
val View.layoutBottomMenu: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutBottomMenu)!!
val View.textBrightness: TextView get() = findViewById<TextView>(R.id.textBrightness)!!
val View.seekbarBrightness: SeekBar get() = findViewById<SeekBar>(R.id.seekbarBrightness)!!
val View.checkDefaultBg: CheckBox get() = findViewById<CheckBox>(R.id.checkDefaultBg)!!
val View.textDefaultBg: TextView get() = findViewById<TextView>(R.id.textDefaultBg)!!
val View.checkNightModeBg: CheckBox get() = findViewById<CheckBox>(R.id.checkNightModeBg)!!
val View.textNightMode: TextView get() = findViewById<TextView>(R.id.textNightMode)!!
val View.checkSepiaBg: CheckBox get() = findViewById<CheckBox>(R.id.checkSepiaBg)!!
val View.textSepiaMode: TextView get() = findViewById<TextView>(R.id.textSepiaMode)!!
val View.textFontStyle: TextView get() = findViewById<TextView>(R.id.textFontStyle)!!
val View.btnHelvetica: Button get() = findViewById<Button>(R.id.btnHelvetica)!!
val View.btnSansSerif: Button get() = findViewById<Button>(R.id.btnSansSerif)!!
val View.btnSerif: Button get() = findViewById<Button>(R.id.btnSerif)!!
val View.textFontSize: TextView get() = findViewById<TextView>(R.id.textFontSize)!!
val View.seekbarFontSize: SeekBar get() = findViewById<SeekBar>(R.id.seekbarFontSize)!!
val View.textFontColor: TextView get() = findViewById<TextView>(R.id.textFontColor)!!
val View.imageBlackColor: ImageButton get() = findViewById<ImageButton>(R.id.imageBlackColor)!!
val View.imageBlueColor: ImageButton get() = findViewById<ImageButton>(R.id.imageBlueColor)!!
val View.imageGreenColor: ImageButton get() = findViewById<ImageButton>(R.id.imageGreenColor)!!
val View.imagePinkColor: ImageButton get() = findViewById<ImageButton>(R.id.imagePinkColor)!!
val View.imageYellowColor: ImageButton get() = findViewById<ImageButton>(R.id.imageYellowColor)!!
val View.btnSettingsMenu: ImageButton get() = findViewById<ImageButton>(R.id.btnSettingsMenu)!!
val View.btnDrawingMenu: ImageButton get() = findViewById<ImageButton>(R.id.btnDrawingMenu)!!
val View.btnTocMenu: ImageButton get() = findViewById<ImageButton>(R.id.btnTocMenu)!!
