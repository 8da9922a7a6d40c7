/*
 * Custom ConstraintLayout that inflates the school reader's bottom menu and links its widgets to a
 * ReaderBottomMenuCallback in both directions. At construction, init inflates the layout and
 * attaches listeners that forward user changes (brightness, font size, font type, font colour,
 * night mode, menu buttons) through callback?. calls, so nothing is reported until setListener
 * supplies a callback. The host pushes stored values back in through initPageSettingsControls and
 * initThemePageSettings. initPageSettingsControls has to run first, because it creates the font
 * adapter that initThemePageSettings restyles. Setting widget state from code can fire the same
 * listeners, so stored values may be echoed back to the callback.
 */
package com.elvevel.vtreader.view.school

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout

import com.kyleduo.switchbutton.SwitchButton
import com.elvevel.vtreader.R
import com.elvevel.vtreader.activity.ReaderFragment
import com.elvevel.vtreader.core.model.FontColor
import com.elvevel.vtreader.core.model.FontType
import com.elvevel.vtreader.core.model.PageSettings
import com.elvevel.vtreader.core.model.PageTheme

import kotlinx.android.synthetic.main.reader_bottom_menu_school.view.*

import timber.log.Timber

/**
 * The primary constructor receives the style attribute directly. The two secondary constructors
 * delegate to it with null attributes and a default style of 0.
 */
class ReaderBottomMenu(context: Context, attrs: AttributeSet?, defStyle: Int) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Read once at construction. initBrightness and initFontSize run only from init, so seek-bar
     * styling is fixed to the orientation the view was created in.
     */
    private val orientation = getContext().resources.configuration.orientation

    /**
     * Null until setListener is called. Every listener uses a safe call, so user input before then
     * is silently dropped.
     */
    private var callback: ReaderBottomMenuCallback? = null

    private var readerFragment: ReaderFragment? = null
    /**
     * Assigned only by initFontType(type). initFontType() builds a local variable with the same
     * name, so this field stays null until initPageSettingsControls runs.
     */
    private var adapter : FontSpinnerAdapter? = null

    private fun initReaderFragment() {
        readerFragment = ReaderFragment()
    }

    constructor(context: Context): this(context, null, 0)

    constructor(context: Context, attr: AttributeSet?): this(context, attr, 0)

    /**
     * Inflation must happen first, because every later step finds its widgets in the inflated
     * layout. The font spinner gets no adapter here; it is filled later by
     * initPageSettingsControls.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.reader_bottom_menu_school, this)
        initReaderFragment()
        initMenuButtons()
        initBrightness()
        initFontSize()
        initFontColor()
        initPageTheme()
    }

    /**
     * Copies stored settings into the controls. The black swatch is first reset to its unselected
     * image, so it does not look selected when another colour is stored.
     */
    fun initPageSettingsControls(pageSettings: PageSettings) {
        imageBlackColor.setImageResource(R.drawable.ic_color_black_school_unsel)

        // The stored font size is shifted down by 6 and the brightness is used directly as
        // progress. A font progress above 10 or a brightness above 100 is clamped to the bar's
        // max. Setting progress can fire onProgressChanged,
        // which forwards the value to the callback if one is set. Null sizes or brightness throw
        // at the !! operator.
        seekbarFontSize.progress = pageSettings.fontSize!! - 6
        seekbarBrightness.progress = pageSettings.brightness!!

        // A null font type falls back to NONE, which maps to spinner position 0. The call replaces
        // the spinner adapter and its listener, and the selection may be delivered to the new
        // listener, reporting the type back to the callback.
        val fontType = pageSettings.fontType ?: FontType.NONE
        initFontType(fontType)

        val color = pageSettings.fontColor

        // Matching on the nullable colour: null, or a value not listed, falls to else and marks no
        // swatch.
        when (color) {
            FontColor.BLACK -> imageBlackColor.setImageResource(R.drawable.ic_color_black_school_sel)
            FontColor.BLUE -> imageBlueColor.setImageResource(R.drawable.ic_color_blue_school_sel)
            FontColor.GREEN -> imageGreenColor.setImageResource(R.drawable.ic_color_green_school_sel)
            FontColor.PINK -> imagePinkColor.setImageResource(R.drawable.ic_color_pink_school_sel)
            FontColor.YELLOW -> imageYellowColor.setImageResource(R.drawable.ic_color_yellow_school_sel)
            else -> {}
        }
    }

    /**
     * Restyles the menu for the stored theme. NIGHT uses white labels, a dark background and icons
     * tinted whitefafa; DEFAULT uses light-gray labels, a white background and dark-gray icons.
     * Any other theme leaves the current look unchanged.
     */
    fun initThemePageSettings(pageSettings: PageSettings) {
        when (pageSettings.pageTheme) {
            PageTheme.NIGHT -> {
                // Changing the switch state from code can trigger the listener from initPageTheme,
                // which then reports NIGHT to the callback again.
                switchBtnNightMode.setChecked(true)
                setColorView(resources.getColor(R.color.white))
                switchBtnNightMode.setBackColor(resources.getColorStateList(R.color.vsmartschool_gray_dark))
                layoutBottomMenu.setBackgroundColor(resources.getColor(R.color.black_22))
                // Fresh drawables are loaded and tinted with SRC_ATOP, which recolours only the
                // icon's opaque pixels.
                val drawableSettings = resources.getDrawable(R.drawable.ic_settings_school)
                drawableSettings.setColorFilter(resources.getColor(R.color.whitefafa), android.graphics.PorterDuff.Mode.SRC_ATOP)
                val drawablePencil = resources.getDrawable(R.drawable.ic_pencil_school)
                drawablePencil.setColorFilter(resources.getColor(R.color.whitefafa), android.graphics.PorterDuff.Mode.SRC_ATOP)
                val drawableToc = resources.getDrawable(R.drawable.ic_toc_menu_unsel)
                drawableToc.setColorFilter(resources.getColor(R.color.whitefafa), android.graphics.PorterDuff.Mode.SRC_ATOP)
                val buttonSettings = findViewById<ImageView>(R.id.btnSettingsMenu)
                buttonSettings.setImageDrawable(drawableSettings)
                val buttonPencil = findViewById<ImageView>(R.id.btnDrawingMenu)
                buttonPencil.setImageDrawable(drawablePencil)
                val buttonToc = findViewById<ImageView>(R.id.btnTocMenu)
                buttonToc.setImageDrawable(drawableToc)
                spinnerFonts?.setBackgroundResource(R.drawable.border_graydark_pure)
                spinnerFonts?.setPopupBackgroundResource(R.drawable.border_graydark_pure)

                val dir = resources.getDrawable(R.drawable.ic_arrow_right)
                dir.setColorFilter(resources.getColor(R.color.whitefafa), android.graphics.PorterDuff.Mode.SRC_ATOP)
                ivSpinnerArrow.setImageDrawable(dir)
                // If initPageSettingsControls has not run yet, adapter is null and the spinner
                // items keep their old styling. notifyDataSetChanged makes the spinner redraw its
                // rows with the new flag.
                adapter?.nightMode = true
                adapter?.notifyDataSetChanged()
            }
            PageTheme.DEFAULT -> {
                // This finds the same switch that the synthetic property switchBtnNightMode refers
                // to in the NIGHT branch.
                findViewById<SwitchButton>(R.id.switchBtnNightMode).setChecked(false)
                setColorView(resources.getColor(R.color.vsmartschool_gray_light))
                switchBtnNightMode.setBackColor(resources.getColorStateList(R.color.whitefafa))
                layoutBottomMenu.setBackgroundColor(resources.getColor(R.color.white))
                val drawableSettings = resources.getDrawable(R.drawable.ic_settings_school)
                drawableSettings.setColorFilter(resources.getColor(R.color.vsmartschool_gray_dark), android.graphics.PorterDuff.Mode.SRC_ATOP)
                val drawablePencil = resources.getDrawable(R.drawable.ic_pencil_school)
                drawablePencil.setColorFilter(resources.getColor(R.color.vsmartschool_gray_dark), android.graphics.PorterDuff.Mode.SRC_ATOP)
                val drawableToc = resources.getDrawable(R.drawable.ic_toc_menu_unsel)
                drawableToc.setColorFilter(resources.getColor(R.color.vsmartschool_gray_dark), android.graphics.PorterDuff.Mode.SRC_ATOP)
                val buttonSettings = findViewById<ImageView>(R.id.btnSettingsMenu)
                buttonSettings.setImageDrawable(drawableSettings)
                val buttonPencil = findViewById<ImageView>(R.id.btnDrawingMenu)
                buttonPencil.setImageDrawable(drawablePencil)
                val buttonToc = findViewById<ImageView>(R.id.btnTocMenu)
                buttonToc.setImageDrawable(drawableToc)
                spinnerFonts?.setBackgroundResource(R.drawable.border_white_fafafa_pure)
                spinnerFonts?.setPopupBackgroundResource(R.drawable.border_white_fafafa_pure)

                val dir = resources.getDrawable(R.drawable.ic_arrow_right)
                dir.setColorFilter(resources.getColor(R.color.vsmartschool_gray_dark), android.graphics.PorterDuff.Mode.SRC_ATOP)
                ivSpinnerArrow.setImageDrawable(dir)
                adapter?.nightMode = false
                adapter?.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    /**
     * The settings and drawing buttons each fire two callbacks in a fixed order; the TOC button
     * fires one.
     */
    fun initMenuButtons() {
        findViewById<ImageView>(R.id.btnSettingsMenu).setOnClickListener {
            callback?.onPageSettings()
            callback?.onSettingsClick()
        }
        findViewById<ImageView>(R.id.btnDrawingMenu).setOnClickListener {
            callback?.onDrawingMode()
            callback?.onDrawingMenuClick()
        }
        findViewById<ImageView>(R.id.btnTocMenu).setOnClickListener {
            callback?.onTocMenuClick()
        }
    }

    /**
     * A max of 100 matches initPageSettingsControls, which uses the stored brightness directly as
     * progress.
     */
    fun initBrightness() {
        findViewById<AppCompatSeekBar>(R.id.seekbarBrightness).max = 100

        // On Lollipop and later, the custom drawables replace the defaults and the padding depends
        // on orientation. Older versions, or an undefined orientation, only tint the default
        // drawables.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && orientation == Configuration.ORIENTATION_PORTRAIT) {

                val scale = getContext().getResources().getDisplayMetrics().density
                // Converts dp to pixels, rounding to the nearest value: at density 2.0, 24 × 2 +
                // 0.5 = 48.5, which truncates to 48 px.
                val paddingVal = (24 * scale + 0.5f).toInt()
                val paddingHal = (10 * scale + 0.5f).toInt()
                seekbarBrightness.setPadding(paddingHal, paddingVal, paddingHal, paddingVal)
                seekbarBrightness.progressDrawable = getContext().getResources().getDrawable(R.drawable.progress_seekbar_brightness)
                seekbarBrightness.thumb = getContext().getResources().getDrawable(R.drawable.thumb_seekbar_brightness)

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val scale = getContext().getResources().getDisplayMetrics().density
                // Landscape uses 19 dp of vertical padding instead of 24, so the bar is shorter in
                // height.
                val paddingVal = (19 * scale + 0.5f).toInt()
                val paddingHal = (10 * scale + 0.5f).toInt()
                seekbarBrightness.setPadding(paddingHal, paddingVal, paddingHal, paddingVal)
                seekbarBrightness.progressDrawable = getContext().getResources().getDrawable(R.drawable.progress_seekbar_brightness)
                seekbarBrightness.thumb = getContext().getResources().getDrawable(R.drawable.thumb_seekbar_brightness)

        } else {
                seekbarBrightness.progressDrawable.setColorFilter(getContext().getResources().getColor(R.color.colorMainAccent), PorterDuff.Mode.SRC_IN)
                seekbarBrightness.thumb.setColorFilter(getContext().getResources().getColor(R.color.colorMainDark), PorterDuff.Mode.SRC_IN)
        }

        seekbarBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so progress set from code is reported exactly like a drag.
                callback?.updateBrightness(progress)
            }

            override fun onStartTrackingTouch(seekbar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekbar: SeekBar?) {

            }

        })
    }

    /**
     * Together with the offset of 6 in the listener, a max of 10 gives eleven size steps.
     */
    fun initFontSize() {
        findViewById<AppCompatSeekBar>(R.id.seekbarFontSize).incrementProgressBy(10)

        findViewById<AppCompatSeekBar>(R.id.seekbarFontSize).max = 10

        // Tint only where the brightness-style drawables are not used
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && orientation == Configuration.ORIENTATION_PORTRAIT)
                && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                // This is the same tinting the brightness bar receives in initBrightness when its
                // custom drawables are skipped.
                seekbarFontSize.progressDrawable.setColorFilter(getContext().getResources().getColor(R.color.colorMainAccent), PorterDuff.Mode.SRC_IN)
                seekbarFontSize.thumb.setColorFilter(getContext().getResources().getColor(R.color.colorMainDark), PorterDuff.Mode.SRC_IN)
        }

        seekbarFontSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 0..10 is reported as a font size shifted up by 6, so 0 -> 6, 5 -> 11,
                // and 10 -> 16. Reported sizes therefore range from 6 to 16.
                callback?.updateFontSize(progress+6)
                // Logs the raw progress, before the offset of 6 is added.
                Timber.d("" + progress)
            }

            override fun onStartTrackingTouch(seekbar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekbar: SeekBar?) {
            }

        })
    }

    /**
     * Builds an eleven-entry list that includes SAN_SERIF at position 3. The when below maps
     * positions in this same order. The adapter here is local, so the nightMode updates made by
     * initThemePageSettings do not reach it.
     */
    fun initFontType() {
        val fontFaces = ArrayList<FontType>()
        fontFaces.add(FontType.NONE)
        fontFaces.add(FontType.ATHELAS)
        fontFaces.add(FontType.CHARTER)
        fontFaces.add(FontType.SAN_SERIF)
        fontFaces.add(FontType.GEORGIA)
        fontFaces.add(FontType.IOWAN)
        fontFaces.add(FontType.PALATINO)
        fontFaces.add(FontType.SF)
        fontFaces.add(FontType.NY)
        fontFaces.add(FontType.SERAVEK)
        fontFaces.add(FontType.TNF)
        // Only this local adapter is attached; the field named adapter is left untouched.
        val adapter = FontSpinnerAdapter(fontFaces, context)
        findViewById<Spinner>(R.id.spinnerFonts).adapter = adapter
        findViewById<Spinner>(R.id.spinnerFonts).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, id: Long) {
                // Each position must match the list order above; for example, position 4 is
                // GEORGIA in this list.
                when (position) {
                    0 -> {
                        callback?.updateFontType(FontType.NONE)
                    }
                    1 -> {
                        callback?.updateFontType(FontType.ATHELAS)
                    }
                    2 -> {
                        callback?.updateFontType(FontType.CHARTER)
                    }
                    3 -> {
                        callback?.updateFontType(FontType.SAN_SERIF)
                    }
                    4 -> {
                        callback?.updateFontType(FontType.GEORGIA)
                    }
                    5 -> {
                        callback?.updateFontType(FontType.IOWAN)
                    }
                    6 -> {
                        callback?.updateFontType(FontType.PALATINO)
                    }
                    7 -> {
                        callback?.updateFontType(FontType.SF)
                    }
                    8 -> {
                        callback?.updateFontType(FontType.NY)
                    }
                    9 -> {
                        callback?.updateFontType(FontType.SERAVEK)
                    }
                    10 -> {
                        callback?.updateFontType(FontType.TNF)
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
    }

    /**
     * Builds a ten-entry list without SAN_SERIF, stores its adapter in the field so theme changes
     * can restyle it, and preselects the given type.
     */
    fun initFontType(type: FontType) {
        val fontFaces = ArrayList<FontType>()
        fontFaces.add(FontType.NONE)
        fontFaces.add(FontType.ATHELAS)
        fontFaces.add(FontType.CHARTER)
        fontFaces.add(FontType.GEORGIA)
        fontFaces.add(FontType.IOWAN)
        fontFaces.add(FontType.PALATINO)
        fontFaces.add(FontType.SF)
        fontFaces.add(FontType.NY)
        fontFaces.add(FontType.SERAVEK)
        fontFaces.add(FontType.TNF)
        adapter = FontSpinnerAdapter(fontFaces, context)
        findViewById<Spinner>(R.id.spinnerFonts).adapter = adapter
        // Indexes must follow the list just built: GEORGIA is added fourth, so it maps to 3. Any
        // type not in the list, SAN_SERIF included, selects 0, which is NONE.
        val selected = when (type) {
            FontType.ATHELAS -> 1
            FontType.CHARTER -> 2
            FontType.GEORGIA -> 3
            FontType.IOWAN -> 4
            FontType.PALATINO -> 5
            FontType.SF -> 6
            FontType.NY -> 7
            FontType.SERAVEK -> 8
            FontType.TNF -> 9
            else ->  0
        }
        // The selection is set before the new listener is attached. Because the spinner delivers
        // selections on a later layout pass, the new listener may still receive this one.
        findViewById<Spinner>(R.id.spinnerFonts).setSelection(selected)

        findViewById<Spinner>(R.id.spinnerFonts).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, id: Long) {
                // These positions match the ten-entry list; here position 3 is GEORGIA, whereas
                // initFontType() maps position 3 to SAN_SERIF.
                when (position) {
                    0 -> {
                        callback?.updateFontType(FontType.NONE)
                    }
                    1 -> {
                        callback?.updateFontType(FontType.ATHELAS)
                    }
                    2 -> {
                        callback?.updateFontType(FontType.CHARTER)
                    }
                    3 -> {
                        callback?.updateFontType(FontType.GEORGIA)
                    }
                    4 -> {
                        callback?.updateFontType(FontType.IOWAN)
                    }
                    5 -> {
                        callback?.updateFontType(FontType.PALATINO)
                    }
                    6 -> {
                        callback?.updateFontType(FontType.SF)
                    }
                    7 -> {
                        callback?.updateFontType(FontType.NY)
                    }
                    8 -> {
                        callback?.updateFontType(FontType.SERAVEK)
                    }
                    9 -> {
                        callback?.updateFontType(FontType.TNF)
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
    }

    fun initFontColor() {
        // A single listener serves all five swatches and tells them apart by view id. It clears
        // every swatch first, so after a tap only the tapped one shows its selected image.
        val fontColorClickListener = OnClickListener { v ->
            unselectFontColorButtons()
            when(v.id) {
                R.id.imageBlackColor -> {
                    findViewById<ImageView>(R.id.imageBlackColor).setImageResource(R.drawable.ic_color_black_school_sel)
                    callback?.updateFontColor(FontColor.BLACK)
                }
                R.id.imageBlueColor -> {
                    findViewById<ImageView>(R.id.imageBlueColor).setImageResource(R.drawable.ic_color_blue_school_sel)
                    callback?.updateFontColor(FontColor.BLUE)
                }
                R.id.imageGreenColor -> {
                    findViewById<ImageView>(R.id.imageGreenColor).setImageResource(R.drawable.ic_color_green_school_sel)
                    callback?.updateFontColor(FontColor.GREEN)
                }
                R.id.imagePinkColor -> {
                    findViewById<ImageView>(R.id.imagePinkColor).setImageResource(R.drawable.ic_color_pink_school_sel)
                    callback?.updateFontColor(FontColor.PINK)
                }
                R.id.imageYellowColor -> {
                    findViewById<ImageView>(R.id.imageYellowColor).setImageResource(R.drawable.ic_color_yellow_school_sel)
                    callback?.updateFontColor(FontColor.YELLOW)
                }
            }

        }
        findViewById<ImageView>(R.id.imageBlackColor).setOnClickListener(fontColorClickListener)
        findViewById<ImageView>(R.id.imageBlueColor).setOnClickListener(fontColorClickListener)
        findViewById<ImageView>(R.id.imageGreenColor).setOnClickListener(fontColorClickListener)
        findViewById<ImageView>(R.id.imagePinkColor).setOnClickListener(fontColorClickListener)
        findViewById<ImageView>(R.id.imageYellowColor).setOnClickListener(fontColorClickListener)
    }


    /**
     * Applies one text colour to the eight menu labels; initThemePageSettings calls it with white
     * or light gray.
     */
    fun setColorView(color: Int) {
        textBrightness.setTextColor(color)
        textDefaultBg.setTextColor(color)
        textNightMode.setTextColor(color)
        textSepiaMode.setTextColor(color)
        textFontStyle.setTextColor(color)
        textFontSize.setTextColor(color)
        textFontColor.setTextColor(color)
        textMode.setTextColor(color)
    }

    /**
     * The isChecked state maps to NIGHT when on and DEFAULT when off. Both user toggles and
     * setChecked calls from initThemePageSettings report through here.
     */
    fun initPageTheme() {
        switchBtnNightMode?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                callback?.updatePageTheme(PageTheme.NIGHT)
            } else {
                callback?.updatePageTheme(PageTheme.DEFAULT)
            }
        }
    }

    fun unselectMainButtons() {
    }


    private fun unselectFontColorButtons() {
        findViewById<ImageView>(R.id.imageBlackColor).setImageResource(R.drawable.ic_color_black_school_unsel)
        findViewById<ImageView>(R.id.imageBlueColor).setImageResource(R.drawable.ic_color_blue_school_unsel)
        findViewById<ImageView>(R.id.imageGreenColor).setImageResource(R.drawable.ic_color_green_school_unsel)
        findViewById<ImageView>(R.id.imagePinkColor).setImageResource(R.drawable.ic_color_pink_school_unsel)
        findViewById<ImageView>(R.id.imageYellowColor).setImageResource(R.drawable.ic_color_yellow_school_unsel)
    }

    private fun unselectFontStyleButtons() {
    }

    fun selectFontSettingButton() {
    }

    /**
     * Keeps a single callback, so a later call replaces the earlier one.
     */
    fun setListener(callback: ReaderBottomMenuCallback) {
        this.callback = callback
    }

    fun hide() {
        // GONE, unlike INVISIBLE, also frees the menu's space in the parent layout.
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    /**
     * Only the three menu buttons change state. The seek bars, spinner, colour swatches and
     * night-mode switch stay interactive.
     */
    fun disableControls() {
        findViewById<ImageView>(R.id.btnSettingsMenu).isEnabled = false
        findViewById<ImageView>(R.id.btnDrawingMenu).isEnabled = false
        findViewById<ImageView>(R.id.btnTocMenu).isEnabled = false
    }

    /**
     * Reverses disableControls for the same three buttons.
     */
    fun enableControls() {
        findViewById<ImageView>(R.id.btnSettingsMenu).isEnabled = true
        findViewById<ImageView>(R.id.btnDrawingMenu).isEnabled = true
        findViewById<ImageView>(R.id.btnTocMenu).isEnabled = true
    }
}
