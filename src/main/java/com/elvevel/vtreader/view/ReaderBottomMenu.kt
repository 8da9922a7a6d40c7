/*
 * Builds the reader's bottom settings panel from a layout and turns taps and slider moves into
 * calls on one ReaderBottomMenuCallback. The panel holds menu buttons, brightness and font size
 * seek bars, font style buttons, font color swatches and page theme checkboxes. The constructor
 * inflates the layout first and then wires each control group, because every init step reaches
 * widgets through the inflated view. The host passes saved state in through
 * initPageSettingsControls and initThemePageSettings. These write to the same widgets the user
 * touches, so the attached listeners send the restored values back to the callback.
 */
package com.elvevel.vtreader.view

import com.elvevel.vtreader.view.school.ReaderBottomMenuCallback
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.elvevel.vtreader.R
import com.elvevel.vtreader.activity.ReaderFragment
import com.elvevel.vtreader.core.model.FontColor
import com.elvevel.vtreader.core.model.FontType
import com.elvevel.vtreader.core.model.PageSettings
import com.elvevel.vtreader.core.model.PageTheme

import kotlinx.android.synthetic.main.reader_bottom_menu.view.*

import timber.log.Timber

/**
 * The current font, color and theme are held only in the widgets' visual state. No field records
 * them, so any code that reads the selection has to set it again through the init methods.
 */
class ReaderBottomMenu : ConstraintLayout {

    /**
     * Read at event time through safe calls. Listeners wired in the constructor work once
     * setListener runs; events fired before that are dropped.
     */
    private var callback: ReaderBottomMenuCallback? = null

    private var readerFragment: ReaderFragment? = null

    /**
     * The property initializer runs before the constructor body, so the seek bar setup sees this
     * value. It is read once, so a rotation that keeps this view instance keeps the old
     * orientation.
     */
    private val orientation: Int = resources.configuration.orientation

    /**
     * The inflate call must come before the init calls. Each init step uses the synthetic widget
     * references, which resolve against the children this inflate adds to the layout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.reader_bottom_menu, this)
        initReaderFragment()
        initMenuButtons()
        initBrightness()
        initFontSize()
        initFontType()
        initFontColor()
        initPageTheme()
    }

    /**
     * Both shorter constructors pass null attributes and a zero style down the chain, so every
     * creation path reaches the constructor that inflates and wires the panel.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initReaderFragment() {
        readerFragment = ReaderFragment()
    }

    /**
     * Restores the font controls from saved settings. The black swatch and the Helvetica button
     * are first set to their unselected look, then the entries matching pageSettings are
     * highlighted.
     */
    fun initPageSettingsControls(pageSettings: PageSettings) {
        imageBlackColor.setImageResource(R.drawable.ic_color_black_unsel)
        btnHelvetica.setBackgroundColor(resources.getColor(R.color.colorBackground))
        btnHelvetica.setTextColor(resources.getColor(R.color.colorMainFont))
        // Throws if fontSize or brightness is null. The font size is shifted down by 6. The seek
        // bars clamp the values to their max of 10 and 100, and both changes reach the callback
        // through the listeners.
        seekbarFontSize.progress = pageSettings.fontSize!! - 6
        seekbarBrightness.progress = pageSettings.brightness!!
        // A font type other than these three leaves the style buttons as they were after the reset
        // above.
        when (pageSettings.fontType) {
            FontType.HELVETICA -> {
                btnHelvetica.setBackgroundColor(context.resources.getColor(R.color.colorMainAccent))
                btnHelvetica.setTextColor(context.resources.getColor(R.color.white))
            }
            FontType.SAN_SERIF -> {
                btnSansSerif.setBackgroundColor(context.resources.getColor(R.color.colorMainAccent))
                btnSansSerif.setTextColor(context.resources.getColor(R.color.white))
            }
            FontType.SERIF -> {
                btnSerif.setBackgroundColor(context.resources.getColor(R.color.colorMainAccent))
                btnSerif.setTextColor(context.resources.getColor(R.color.white))
            }
            else -> {}
        }
        // Selected swatch images are only added here, never cleared, apart from the black swatch
        // reset at the top of this method.
        when (pageSettings.fontColor) {
            FontColor.BLACK -> imageBlackColor.setImageResource(R.drawable.ic_color_black_sel)
            FontColor.BLUE -> imageBlueColor.setImageResource(R.drawable.ic_color_blue_sel)
            FontColor.GREEN -> imageGreenColor.setImageResource(R.drawable.ic_color_green_sel)
            FontColor.PINK -> imagePinkColor.setImageResource(R.drawable.ic_color_pink_sel)
            FontColor.YELLOW -> imageYellowColor.setImageResource(R.drawable.ic_color_yellow_sel)
            else -> {}
        }
    }

    /**
     * Restores the theme. Each branch checks a box, then colours the labels and the panel
     * background to suit it, for example white labels on the night background.
     */
    fun initThemePageSettings(pageSettings: PageSettings) {
        when (pageSettings.pageTheme) {
            PageTheme.DEFAULT -> {
                // Checking a box that was unchecked fires the listener from initPageTheme. That
                // listener disables this box, unchecks the other two and sends the theme to the
                // callback. If the box is already checked, nothing fires.
                checkDefaultBg.isChecked = true
                setColorView(resources.getColor(R.color.black))
                layoutBottomMenu.setBackgroundColor(resources.getColor(R.color.white))
            }
            PageTheme.NIGHT -> {
                checkNightModeBg.isChecked = true
                setColorView(resources.getColor(R.color.white))
                layoutBottomMenu.setBackgroundColor(resources.getColor(R.color.night_2))
            }
            PageTheme.SEPIA -> {
                checkSepiaBg.isChecked = true
                setColorView(resources.getColor(R.color.dark_night))
                layoutBottomMenu.setBackgroundColor(resources.getColor(R.color.sepia_toolbar))
            }
            else -> {}
        }
    }

    /**
     * Each button forwards to the callback in a fixed order. For settings, onPageSettings comes
     * before onSettingsClick, and for drawing, onDrawingMode comes before onDrawingMenuClick.
     */
    fun initMenuButtons() {
        btnSettingsMenu.setOnClickListener {
            // Only the settings button switches to its selected icon here. unselectMainButtons is
            // what resets it.
            btnSettingsMenu.setImageResource(R.drawable.ic_font_settings_sel)
            callback?.onPageSettings()
            callback?.onSettingsClick()
        }
        btnDrawingMenu.setOnClickListener {
            callback?.onDrawingMode()
            callback?.onDrawingMenuClick()
        }
        btnTocMenu.setOnClickListener {
            callback?.onTocMenuClick()
        }
    }

    /**
     * Gives the same icon as a settings click but calls nothing on the callback, so the host can
     * show the selection without setting off the settings actions.
     */
    fun selectFontSettingButton() {
        btnSettingsMenu.setImageResource(R.drawable.ic_font_settings_sel)
    }

    /**
     * Brightness uses the range 0..100, and the raw progress is what reaches the callback.
     */
    fun initBrightness() {
        seekbarBrightness.max = 100
        // On Lollipop and later, portrait and landscape use custom drawables with different
        // vertical padding. Any other orientation, or an older platform, falls to the tinted
        // default drawables below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && orientation == Configuration.ORIENTATION_PORTRAIT) {
            val scaleFactor = resources.displayMetrics.density
            // Converts dp to pixels, and the +0.5 makes toInt round to the nearest pixel. At
            // density 2.0 the vertical padding is 24*2+0.5 = 48.5, giving 48, and the side padding
            // is 10*2+0.5 = 20.5, giving 20.
            val default_padding_items = (24 * scaleFactor + 0.5f).toInt()
            val padding_items = (10 * scaleFactor + 0.5f).toInt()

            seekbarBrightness.setPadding(
                padding_items,
                default_padding_items,
                padding_items,
                default_padding_items
            )
            seekbarBrightness.progressDrawable =
                resources.getDrawable(R.drawable.progress_seekbar_brightness)
            seekbarBrightness.thumb = resources.getDrawable(R.drawable.thumb_seekbar_brightness)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val scaleFactor = resources.displayMetrics.density
            // Landscape uses a smaller vertical padding. At density 2.0 this is 19*2+0.5 = 38.5,
            // giving 38.
            val default_padding_items = (19 * scaleFactor + 0.5f).toInt()
            val padding_items = (10 * scaleFactor + 0.5f).toInt()
            seekbarBrightness.setPadding(
                padding_items,
                default_padding_items,
                padding_items,
                default_padding_items
            )
            seekbarBrightness.progressDrawable =
                resources.getDrawable(R.drawable.progress_seekbar_brightness)
            seekbarBrightness.thumb = resources.getDrawable(R.drawable.thumb_seekbar_brightness)
        } else {
            // SRC_IN replaces the drawable's colour with the accent colour and keeps its shape.
            // The thumb gets the dark colour the same way.
            seekbarBrightness.progressDrawable.setColorFilter(
                resources.getColor(R.color.colorMainAccent),
                PorterDuff.Mode.SRC_IN
            )
            seekbarBrightness.thumb.setColorFilter(
                resources.getColor(R.color.colorMainDark),
                PorterDuff.Mode.SRC_IN
            )
        }
        seekbarBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so progress set in code is reported exactly like a drag.
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {

                callback?.updateBrightness(progress)

            }

            override fun onStartTrackingTouch(seekbar: SeekBar) {}
            override fun onStopTrackingTouch(seekbar: SeekBar) {}
        })
    }

    fun initFontSize() {
        // This runs before the listener is attached, so the step change reports nothing. Setting
        // max to 10 next then clamps any progress above 10 down to 10.
        seekbarFontSize.incrementProgressBy(10)
        seekbarFontSize.max = 10
        // Same padding rules as brightness, but on Lollipop and later this bar keeps the drawables
        // from the layout. Only the fallback branch tints them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && orientation == Configuration.ORIENTATION_PORTRAIT) {
            val scaleFactor = resources.displayMetrics.density
            val default_padding_items = (24 * scaleFactor + 0.5f).toInt()
            val padding_items = (10 * scaleFactor + 0.5f).toInt()
            seekbarFontSize.setPadding(
                padding_items,
                default_padding_items,
                padding_items,
                default_padding_items
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val scaleFactor = resources.displayMetrics.density
            val default_padding_items = (19 * scaleFactor + 0.5f).toInt()
            val padding_items = (10 * scaleFactor + 0.5f).toInt()
            seekbarFontSize.setPadding(
                padding_items,
                default_padding_items,
                padding_items,
                default_padding_items
            )
        } else {
            seekbarFontSize.progressDrawable.setColorFilter(
                resources.getColor(R.color.colorMainAccent),
                PorterDuff.Mode.SRC_IN
            )
            seekbarFontSize.thumb.setColorFilter(
                resources.getColor(R.color.colorMainDark),
                PorterDuff.Mode.SRC_IN
            )
        }
        seekbarFontSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {

                // Progress 0..10 is shifted up by 6, giving font sizes 6..16
                callback?.updateFontSize(progress + 6)

                // Logs the raw progress, not the font size sent to the callback. A progress of 4
                // logs "4" while the callback gets 10.
                Timber.d(progress.toString())
            }

            override fun onStartTrackingTouch(seekbar: SeekBar) {}
            override fun onStopTrackingTouch(seekbar: SeekBar) {}
        })
    }

    fun initFontType() {
        // One listener serves all three buttons. It resets every button and then highlights the
        // one tapped, matched by view id. An id outside these three leaves all of them unselected
        // and calls nothing on the callback.
        val fontClickListener = View.OnClickListener { v ->
            unselectFontStyleButtons()
            when (v.id) {
                R.id.btnHelvetica -> {
                    btnHelvetica.setBackgroundColor(context.resources.getColor(R.color.colorMainAccent))
                    btnHelvetica.setTextColor(context.resources.getColor(R.color.white))
                    callback?.updateFontType(
                        FontType.HELVETICA
                    )
                }
                R.id.btnSansSerif -> {
                    btnSansSerif.setBackgroundColor(context.resources.getColor(R.color.colorMainAccent))
                    btnSansSerif.setTextColor(context.resources.getColor(R.color.white))
                    callback?.updateFontType(
                        FontType.SAN_SERIF
                    )
                }
                R.id.btnSerif -> {
                    btnSerif.setBackgroundColor(context.resources.getColor(R.color.colorMainAccent))
                    btnSerif.setTextColor(context.resources.getColor(R.color.white))
                    callback?.updateFontType(
                        FontType.SERIF
                    )
                }
            }
        }
        btnHelvetica.setOnClickListener(fontClickListener)
        btnSansSerif.setOnClickListener(fontClickListener)
        btnSerif.setOnClickListener(fontClickListener)
    }

    fun initFontColor() {
        // The same reset-then-select pattern covers the five color swatches. Each one swaps to its
        // selected image and sends its FontColor.
        val colorClickListener = View.OnClickListener { v ->
            unselectFontColorButtons()
            when (v.id) {
                R.id.imageBlackColor -> {
                    imageBlackColor.setImageResource(R.drawable.ic_color_black_sel)
                    callback?.updateFontColor(
                        FontColor.BLACK
                    )
                }
                R.id.imageBlueColor -> {
                    imageBlueColor.setImageResource(R.drawable.ic_color_blue_sel)
                    callback?.updateFontColor(
                        FontColor.BLUE
                    )
                }
                R.id.imageGreenColor -> {
                    imageGreenColor.setImageResource(R.drawable.ic_color_green_sel)
                    callback?.updateFontColor(
                        FontColor.GREEN
                    )
                }
                R.id.imagePinkColor -> {
                    imagePinkColor.setImageResource(R.drawable.ic_color_pink_sel)
                    callback?.updateFontColor(
                        FontColor.PINK
                    )
                }
                R.id.imageYellowColor -> {
                    imageYellowColor.setImageResource(R.drawable.ic_color_yellow_sel)
                    callback?.updateFontColor(
                        FontColor.YELLOW
                    )
                }
            }
        }
        imageBlackColor.setOnClickListener(colorClickListener)
        imageBlueColor.setOnClickListener(colorClickListener)
        imageGreenColor.setOnClickListener(colorClickListener)
        imagePinkColor.setOnClickListener(colorClickListener)
        imageYellowColor.setOnClickListener(colorClickListener)
    }

    /**
     * Applies one text colour to every section label so the labels stay readable on the theme
     * background set by initThemePageSettings.
     */
    fun setColorView(color: Int) {
        textBrightness.setTextColor(color)
        textDefaultBg.setTextColor(color)
        textNightMode.setTextColor(color)
        textSepiaMode.setTextColor(color)
        textFontStyle.setTextColor(color)
        textFontSize.setTextColor(color)
        textFontColor.setTextColor(color)
    }

    fun initPageTheme() {
        // Makes the three checkboxes act as a single choice. The checked box is disabled so it
        // cannot be unchecked by a tap, and the other two are unchecked and enabled again.
        val themeCheckListener =
            CompoundButton.OnCheckedChangeListener { compoundButton, b ->
                when (b) {
                    true -> {
                        when (compoundButton.id) {
                            R.id.checkDefaultBg -> {
                                checkDefaultBg.isEnabled = false
                                // Unchecking the other boxes calls this same listener again with
                                // false. The empty false branch keeps those nested calls from
                                // doing anything.
                                checkNightModeBg.isChecked = false
                                checkNightModeBg.isEnabled = true
                                checkSepiaBg.isChecked = false
                                checkSepiaBg.isEnabled = true
                                callback?.updatePageTheme(
                                    PageTheme.DEFAULT
                                )
                            }
                            R.id.checkNightModeBg -> {
                                checkNightModeBg.isEnabled = false
                                checkDefaultBg.isChecked = false
                                checkDefaultBg.isEnabled = true
                                checkSepiaBg.isChecked = false
                                checkSepiaBg.isEnabled = true
                                callback?.updatePageTheme(
                                    PageTheme.NIGHT
                                )
                            }
                            R.id.checkSepiaBg -> {
                                checkSepiaBg.isEnabled = false
                                checkDefaultBg.isChecked = false
                                checkDefaultBg.isEnabled = true
                                checkNightModeBg.isChecked = false
                                checkNightModeBg.isEnabled = true
                                // The callback is told only after the boxes are settled, so it
                                // gets exactly one theme per change.
                                callback?.updatePageTheme(
                                    PageTheme.SEPIA
                                )
                            }
                        }
                    }
                    false -> {}
                }
            }
        checkDefaultBg.setOnCheckedChangeListener(themeCheckListener)
        checkNightModeBg.setOnCheckedChangeListener(themeCheckListener)
        checkSepiaBg.setOnCheckedChangeListener(themeCheckListener)
    }

    /**
     * Returns all three main buttons to their unselected icons. Nothing in this class calls it, so
     * the host decides when a menu is closed.
     */
    fun unselectMainButtons() {
        btnSettingsMenu.setImageResource(R.drawable.ic_font_settings_unsel)
        btnDrawingMenu.setImageResource(R.drawable.ic_drawing_menu_unsel)
        btnTocMenu.setImageResource(R.drawable.ic_toc_menu_unsel)
    }

    /**
     * Resets both text and background on all three buttons, so the tap handler can then mark just
     * one of them.
     */
    private fun unselectFontStyleButtons() {
        btnHelvetica.setTextColor(context.resources.getColor(R.color.colorMainFont))
        btnSansSerif.setTextColor(context.resources.getColor(R.color.colorMainFont))
        btnSerif.setTextColor(context.resources.getColor(R.color.colorMainFont))
        btnHelvetica.setBackgroundColor(context.resources.getColor(R.color.colorBackground))
        btnSansSerif.setBackgroundColor(context.resources.getColor(R.color.colorBackground))
        btnSerif.setBackgroundColor(context.resources.getColor(R.color.colorBackground))
    }

    private fun unselectFontColorButtons() {
        imageBlackColor.setImageResource(R.drawable.ic_color_black_unsel)
        imageBlueColor.setImageResource(R.drawable.ic_color_blue_unsel)
        imageGreenColor.setImageResource(R.drawable.ic_color_green_unsel)
        imagePinkColor.setImageResource(R.drawable.ic_color_pink_unsel)
        imageYellowColor.setImageResource(R.drawable.ic_color_yellow_unsel)
    }

    /**
     * Replaces any previous callback, since only one is held.
     */
    fun setListener(callback: ReaderBottomMenuCallback) {
        this.callback = callback
    }

    fun hide() {
        // GONE also removes the panel from layout, so sibling views can take its space, unlike
        // INVISIBLE.
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    /**
     * Only the three main menu buttons are switched off. The seek bars, style buttons, swatches
     * and theme checkboxes still respond and still reach the callback.
     */
    fun disableControls() {
        btnSettingsMenu.isEnabled = false
        btnDrawingMenu.isEnabled = false
        btnTocMenu.isEnabled = false
    }

    fun enableControls() {
        btnSettingsMenu.isEnabled = true
        btnDrawingMenu.isEnabled = true
        btnTocMenu.isEnabled = true
    }
}
