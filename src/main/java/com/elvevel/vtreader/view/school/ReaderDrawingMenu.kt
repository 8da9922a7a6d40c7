/*
 * Runs the drawing toolbar and bottom settings bar inside the given root view. The toolbar has
 * four main buttons (stroke color, stroke size, eraser, save), and each of the two sub-menus has
 * five buttons. Clicks become calls on the optional ReaderDrawingMenuCallback, with color and size
 * passed as indexes 0 to 4. Every widget is looked up by id on each use, so the layout must
 * contain all these ids. Selection state lives only in each ImageView's image resource and tint;
 * initDrawingSettingsControls restores it from a PathData, and enterDrawingMode and
 * exitDrawingMode show or hide the bars.
 */
package com.elvevel.vtreader.view.school

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.PathData

/**
 * The callback may be null; every call on it is guarded with ?. or a null check, so the menu still
 * updates its own icons without one.
 */
class ReaderDrawingMenu(private val listener: ReaderDrawingMenuCallback?, private val view: View) {

    /**
     * All click listeners are attached in the constructor, so the passed view must already hold
     * the inflated layout with every id used below.
     */
    init {
        view.findViewById<ImageView>(R.id.btnBack).setOnClickListener { listener?.onBackButtonClicked() }
        initMainMenu()
        initSubMenu()
    }

    private fun initMainMenu() {
        // SRC_IN keeps the icon's shape and replaces its color with the filter color, so one
        // drawable can look selected (gray_5d) or unselected (gray_db).
        val colorFilter = PorterDuff.Mode.SRC_IN
        // Resets all four main buttons, then tints this one as selected and closes the size
        // sub-menu. If the color sub-menu is GONE it is opened and the callback gets false; if it
        // is already showing it stays open and the callback gets true.
        view.findViewById<ImageView>(R.id.imageStrokeColor).setOnClickListener {
            unselectMainButtons()
            view.findViewById<ImageView>(R.id.imageStrokeColor).setImageResource(R.drawable.ic_pencil_school)
            view.findViewById<ImageView>(R.id.imageStrokeColor).setColorFilter(view.context.resources.getColor(R.color.gray_5d), colorFilter)
            // isShown is true only when the view and all its ancestors are visible, so the size
            // sub-menu is hidden only if it is actually on screen.
            if (view.findViewById<View>(R.id.backgroundSizeSubMenu).isShown) hideSizeSubMenu()
            // isHidden tests only for GONE, so an INVISIBLE sub-menu counts as open and would not
            // be shown again.
            val isHidden = view.findViewById<View>(R.id.backgroundColorSubMenu).isHidden()
            if (isHidden) {
                showColorSubMenu()
                if (listener != null) {
                    listener.onStrokeColorClicked(false)
                }
            } else {
                if (listener != null) {
                    listener.onStrokeColorClicked(true)
                }
            }
        }
        // Mirrors the color button: it closes the color sub-menu, toggles the size sub-menu and
        // reports false on opening or true when it was already open.
        view.findViewById<ImageView>(R.id.imageStrokeSize).setOnClickListener {
            unselectMainButtons()
            view.findViewById<ImageView>(R.id.imageStrokeSize).setImageResource(R.drawable.ic_pencil_thickness_school)
            view.findViewById<ImageView>(R.id.imageStrokeSize).setColorFilter(view.context.resources.getColor(R.color.gray_5d), colorFilter)
            if (view.findViewById<View>(R.id.backgroundColorSubMenu).isShown) hideColorSubMenu()
            val isHidden = view.findViewById<View>(R.id.backgroundSizeSubMenu).isHidden()
            if (isHidden) {
                showSizeSubMenu()
                if (listener != null) {
                    listener.onStrokeSizeClicked(false)
                }
            } else {
                if (listener != null) {
                    listener.onStrokeSizeClicked(true)
                }
            }
        }
        // The eraser is a single action with no sub-menu: it reports the click first and then
        // closes whichever sub-menu is open.
        view.findViewById<ImageView>(R.id.imageStrokeEraser).setOnClickListener {
            unselectMainButtons()
            view.findViewById<ImageView>(R.id.imageStrokeEraser).setImageResource(R.drawable.ic_pencil_eraser_school)
            view.findViewById<ImageView>(R.id.imageStrokeEraser).setColorFilter(view.context.resources.getColor(R.color.gray_5d), colorFilter)
            if (listener != null) {
                listener.onEraserClicked()
            }
            // If either sub-menu is showing, both are hidden; hiding one that is already GONE
            // changes nothing.
            if (view.findViewById<View>(R.id.backgroundSizeSubMenu).isShown || view.findViewById<View>(R.id.backgroundColorSubMenu).isShown) {
                hideSizeSubMenu()
                hideColorSubMenu()
            }
        }

        // Same pattern as the eraser, but it asks the callback to save the drawing.
        view.findViewById<ImageView>(R.id.imageDrawingSave).setOnClickListener {
            unselectMainButtons()
            view.findViewById<ImageView>(R.id.imageDrawingSave).setImageResource(R.drawable.ic_pencil_save_school)
            view.findViewById<ImageView>(R.id.imageDrawingSave).setColorFilter(view.context.resources.getColor(R.color.gray_5d), colorFilter)
            if (listener != null) {
                listener.saveDrawing()
            }
            if (view.findViewById<View>(R.id.backgroundSizeSubMenu).isShown || view.findViewById<View>(R.id.backgroundColorSubMenu).isShown) {
                hideSizeSubMenu()
                hideColorSubMenu()
            }
        }
    }

    private fun initSubMenu() {
        initStrokeColorMenu()
        initStrokeSizeMenu()
    }

    /**
     * Marks the stored color and size in the sub-menus. Before marking, only the black color
     * button is reset to its unselected image; the other color buttons and all size buttons keep
     * their current images.
     */
    fun initDrawingSettingsControls(vtDrawingSettings: PathData) {
        view.findViewById<ImageView>(R.id.imageBlackColor).setImageResource(R.drawable.ic_color_black_school_unsel)
        val mColorIndex = vtDrawingSettings.mColorIndex
        // The nested tests act as a lookup: 0 green, 1 yellow, 2 pink, 3 blue, 4 black. For
        // example, 3 fails the tests for 0, 1 and 2 and then takes the else branch of the fourth
        // test, selecting blue. A null index or any other value selects nothing, which leaves
        // black unselected.
        if (mColorIndex == null || mColorIndex != 0) {
            if (mColorIndex == null || mColorIndex != 1) {
                if (mColorIndex == null || mColorIndex != 2) {
                    if (mColorIndex == null || mColorIndex != 3) {
                        if (mColorIndex != null && mColorIndex == 4) {
                            view.findViewById<ImageView>(R.id.imageBlackColor).setImageResource(R.drawable.ic_color_black_school_sel)
                        }
                    } else {
                        view.findViewById<ImageView>(R.id.imageBlueColor).setImageResource(R.drawable.ic_color_blue_school_sel)
                    }
                } else {
                    view.findViewById<ImageView>(R.id.imagePinkColor).setImageResource(R.drawable.ic_color_pink_school_sel)
                }
            } else {
                view.findViewById<ImageView>(R.id.imageYellowColor).setImageResource(R.drawable.ic_color_yellow_school_sel)
            }
        } else {
            view.findViewById<ImageView>(R.id.imageGreenColor).setImageResource(R.drawable.ic_color_green_school_sel)
        }
        val mSizeIndex = vtDrawingSettings.mSizeIndex
        // The size index i selects button imageSize(i+1); for example, 2 passes the tests for 0
        // and 1 and takes the else branch of the third test, marking imageSize3. Null or
        // out-of-range values mark nothing.
        if (mSizeIndex == null || mSizeIndex != 0) {
            if (mSizeIndex == null || mSizeIndex != 1) {
                if (mSizeIndex == null || mSizeIndex != 2) {
                    if (mSizeIndex == null || mSizeIndex != 3) {
                        if (mSizeIndex != null && mSizeIndex == 4) {
                            view.findViewById<ImageView>(R.id.imageSize5).setImageResource(R.drawable.ic_color_black_school_sel)
                        }
                    } else {
                        view.findViewById<ImageView>(R.id.imageSize4).setImageResource(R.drawable.ic_color_black_school_sel)
                    }
                } else {
                    view.findViewById<ImageView>(R.id.imageSize3).setImageResource(R.drawable.ic_color_black_school_sel)
                }
            } else {
                view.findViewById<ImageView>(R.id.imageSize2).setImageResource(R.drawable.ic_color_black_school_sel)
            }
        } else {
            view.findViewById<ImageView>(R.id.imageSize1).setImageResource(R.drawable.ic_color_black_school_sel)
        }
    }

    /**
     * One shared listener serves all five color buttons and tells them apart by view id. It must
     * clear every button before highlighting the clicked one, or an earlier selection would
     * remain. The indexes sent here match the ones read back in initDrawingSettingsControls.
     */
    private fun initStrokeColorMenu() {
        val listener = View.OnClickListener { v ->
            unselectStrokeColorButtons()
            val id = v.id
            if (id == R.id.imageGreenColor) {
                view.findViewById<ImageView>(R.id.imageGreenColor).setImageResource(R.drawable.ic_color_green_school_sel)
                // Inside this lambda the local val named listener hides the constructor property,
                // so this.listener is needed to reach the callback.
                this.listener?.updateStrokeColor(0)
            } else if (id == R.id.imageYellowColor) {
                view.findViewById<ImageView>(R.id.imageYellowColor).setImageResource(R.drawable.ic_color_yellow_school_sel)
                this.listener?.updateStrokeColor(1)
            } else if (id == R.id.imagePinkColor) {
                view.findViewById<ImageView>(R.id.imagePinkColor).setImageResource(R.drawable.ic_color_pink_school_sel)
                this.listener?.updateStrokeColor(2)
            } else if (id == R.id.imageBlueColor) {
                view.findViewById<ImageView>(R.id.imageBlueColor).setImageResource(R.drawable.ic_color_blue_school_sel)
                this.listener?.updateStrokeColor(3)
            } else if (id == R.id.imageBlackColor) {
                view.findViewById<ImageView>(R.id.imageBlackColor).setImageResource(R.drawable.ic_color_black_school_sel)
                this.listener?.updateStrokeColor(4)
            }
        }
        view.findViewById<ImageView>(R.id.imageGreenColor).setOnClickListener(listener)
        view.findViewById<ImageView>(R.id.imageYellowColor).setOnClickListener(listener)
        view.findViewById<ImageView>(R.id.imagePinkColor).setOnClickListener(listener)
        view.findViewById<ImageView>(R.id.imageBlueColor).setOnClickListener(listener)
        view.findViewById<ImageView>(R.id.imageBlackColor).setOnClickListener(listener)
    }

    /**
     * One shared listener serves all five size buttons. Each size uses the same selected drawable,
     * and the reported index is the button number minus one, for example imageSize4 sends 3.
     */
    private fun initStrokeSizeMenu() {
        val listener = View.OnClickListener { v ->
            unselectStrokeSizeButtons()
            // The cast holds because this listener is attached only to the five ImageView size
            // buttons below.
            val it = v as ImageView
            it.setImageResource(R.drawable.ic_color_black_school_sel)
            val id = it.id
            if (id == R.id.imageSize1) {
                this.listener?.updateStrokeSize(0)
            } else if (id == R.id.imageSize2) {
                this.listener?.updateStrokeSize(1)
            } else if (id == R.id.imageSize3) {
                this.listener?.updateStrokeSize(2)
            } else if (id == R.id.imageSize4) {
                this.listener?.updateStrokeSize(3)
            } else if (id == R.id.imageSize5) {
                this.listener?.updateStrokeSize(4)
            }
        }
        view.findViewById<ImageView>(R.id.imageSize1).setOnClickListener(listener)
        view.findViewById<ImageView>(R.id.imageSize2).setOnClickListener(listener)
        view.findViewById<ImageView>(R.id.imageSize3).setOnClickListener(listener)
        view.findViewById<ImageView>(R.id.imageSize4).setOnClickListener(listener)
        view.findViewById<ImageView>(R.id.imageSize5).setOnClickListener(listener)
    }

    /**
     * Restores the default icons and tints all four main buttons gray_db. Each main-button click
     * handler calls this first and then re-tints its own button gray_5d, so only the clicked
     * button looks selected.
     */
    fun unselectMainButtons() {
        view.findViewById<ImageView>(R.id.imageStrokeColor).setImageResource(R.drawable.ic_pencil_school)
        view.findViewById<ImageView>(R.id.imageStrokeSize).setImageResource(R.drawable.ic_pencil_thickness_school)
        view.findViewById<ImageView>(R.id.imageStrokeEraser).setImageResource(R.drawable.ic_pencil_eraser_school)
        view.findViewById<ImageView>(R.id.imageDrawingSave).setImageResource(R.drawable.ic_pencil_save_school)
        view.findViewById<ImageView>(R.id.imageStrokeColor).setColorFilter(view.context.resources.getColor(R.color.gray_db), PorterDuff.Mode.SRC_IN)
        view.findViewById<ImageView>(R.id.imageStrokeSize).setColorFilter(view.context.resources.getColor(R.color.gray_db), PorterDuff.Mode.SRC_IN)
        view.findViewById<ImageView>(R.id.imageStrokeEraser).setColorFilter(view.context.resources.getColor(R.color.gray_db), PorterDuff.Mode.SRC_IN)
        view.findViewById<ImageView>(R.id.imageDrawingSave).setColorFilter(view.context.resources.getColor(R.color.gray_db), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Uses the same icons as unselectMainButtons but the vsmartschool_gray_dark tint, giving the
     * neutral look used when drawing mode starts or ends.
     */
    fun initMainButtons() {
        view.findViewById<ImageView>(R.id.imageStrokeColor).setImageResource(R.drawable.ic_pencil_school)
        view.findViewById<ImageView>(R.id.imageStrokeSize).setImageResource(R.drawable.ic_pencil_thickness_school)
        view.findViewById<ImageView>(R.id.imageStrokeEraser).setImageResource(R.drawable.ic_pencil_eraser_school)
        view.findViewById<ImageView>(R.id.imageDrawingSave).setImageResource(R.drawable.ic_pencil_save_school)
        view.findViewById<ImageView>(R.id.imageStrokeColor).setColorFilter(view.context.resources.getColor(R.color.vsmartschool_gray_dark), PorterDuff.Mode.SRC_IN)
        view.findViewById<ImageView>(R.id.imageStrokeSize).setColorFilter(view.context.resources.getColor(R.color.vsmartschool_gray_dark), PorterDuff.Mode.SRC_IN)
        view.findViewById<ImageView>(R.id.imageStrokeEraser).setColorFilter(view.context.resources.getColor(R.color.vsmartschool_gray_dark), PorterDuff.Mode.SRC_IN)
        view.findViewById<ImageView>(R.id.imageDrawingSave).setColorFilter(view.context.resources.getColor(R.color.vsmartschool_gray_dark), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Resets the main buttons before showing the toolbar and settings bar; it does not change the
     * visibility of either sub-menu.
     */
    fun enterDrawingMode() {
        initMainButtons()
        view.findViewById<View>(R.id.toolbarDrawingMenu).visibility = View.VISIBLE
        view.findViewById<View>(R.id.bottomMenuDrawingSettings).visibility = View.VISIBLE
    }

    /**
     * Uses GONE, so both bars stop taking layout space; the main-button tint is reset for the next
     * entry.
     */
    fun exitDrawingMode() {
        initMainButtons()
        view.findViewById<View>(R.id.toolbarDrawingMenu).visibility = View.GONE
        view.findViewById<View>(R.id.bottomMenuDrawingSettings).visibility = View.GONE
    }

    /**
     * The background and each button are hidden separately, so hiding does not rely on the buttons
     * being children of the background.
     */
    private fun hideSizeSubMenu() {
        view.findViewById<View>(R.id.backgroundSizeSubMenu).hide()
        view.findViewById<ImageView>(R.id.imageSize1).hide()
        view.findViewById<ImageView>(R.id.imageSize2).hide()
        view.findViewById<ImageView>(R.id.imageSize3).hide()
        view.findViewById<ImageView>(R.id.imageSize4).hide()
        view.findViewById<ImageView>(R.id.imageSize5).hide()
    }

    /**
     * Color counterpart of hideSizeSubMenu; it covers the same five buttons that
     * initStrokeColorMenu wires.
     */
    private fun hideColorSubMenu() {
        view.findViewById<View>(R.id.backgroundColorSubMenu).hide()
        view.findViewById<ImageView>(R.id.imageGreenColor).hide()
        view.findViewById<ImageView>(R.id.imagePinkColor).hide()
        view.findViewById<ImageView>(R.id.imageYellowColor).hide()
        view.findViewById<ImageView>(R.id.imageBlueColor).hide()
        view.findViewById<ImageView>(R.id.imageBlackColor).hide()
    }

    /**
     * The toggles in initMainMenu check only the background's visibility, so the background and
     * buttons stay in step only while they are changed together through these paired helpers.
     */
    private fun showSizeSubMenu() {
        view.findViewById<View>(R.id.backgroundSizeSubMenu).show()
        view.findViewById<ImageView>(R.id.imageSize1).show()
        view.findViewById<ImageView>(R.id.imageSize2).show()
        view.findViewById<ImageView>(R.id.imageSize3).show()
        view.findViewById<ImageView>(R.id.imageSize4).show()
        view.findViewById<ImageView>(R.id.imageSize5).show()
    }

    /**
     * Counterpart of hideColorSubMenu; it sets the same six views back to VISIBLE.
     */
    private fun showColorSubMenu() {
        view.findViewById<View>(R.id.backgroundColorSubMenu).show()
        view.findViewById<ImageView>(R.id.imageGreenColor).show()
        view.findViewById<ImageView>(R.id.imagePinkColor).show()
        view.findViewById<ImageView>(R.id.imageYellowColor).show()
        view.findViewById<ImageView>(R.id.imageBlueColor).show()
        view.findViewById<ImageView>(R.id.imageBlackColor).show()
    }

    /**
     * Sets each color button to its own unselected drawable, so the clicked one can then be marked
     * alone.
     */
    private fun unselectStrokeColorButtons() {
        view.findViewById<ImageView>(R.id.imageBlackColor).setImageResource(R.drawable.ic_color_black_school_unsel)
        view.findViewById<ImageView>(R.id.imageBlueColor).setImageResource(R.drawable.ic_color_blue_school_unsel)
        view.findViewById<ImageView>(R.id.imageGreenColor).setImageResource(R.drawable.ic_color_green_school_unsel)
        view.findViewById<ImageView>(R.id.imagePinkColor).setImageResource(R.drawable.ic_color_pink_school_unsel)
        view.findViewById<ImageView>(R.id.imageYellowColor).setImageResource(R.drawable.ic_color_yellow_school_unsel)
    }

    /**
     * All five size buttons share one unselected drawable, as they share one selected drawable.
     */
    private fun unselectStrokeSizeButtons() {
        view.findViewById<ImageView>(R.id.imageSize1).setImageResource(R.drawable.ic_color_black_school_unsel)
        view.findViewById<ImageView>(R.id.imageSize2).setImageResource(R.drawable.ic_color_black_school_unsel)
        view.findViewById<ImageView>(R.id.imageSize3).setImageResource(R.drawable.ic_color_black_school_unsel)
        view.findViewById<ImageView>(R.id.imageSize4).setImageResource(R.drawable.ic_color_black_school_unsel)
        view.findViewById<ImageView>(R.id.imageSize5).setImageResource(R.drawable.ic_color_black_school_unsel)
    }

    /**
     * These are member extensions, usable only inside this class. For an ImageView receiver the
     * more specific ImageView versions are chosen over the View ones, and both set the same
     * visibility.
     */
    fun ImageView.hide() {
        this.visibility = View.GONE
    }

    fun ImageView.show() {
        this.visibility = View.VISIBLE
    }

    fun View.hide() {
        this.visibility = View.GONE
    }

    fun View.show() {
        this.visibility = View.VISIBLE
    }

    /**
     * Only GONE counts as hidden; VISIBLE and INVISIBLE both return false.
     */
    fun View.isHidden(): Boolean {
        return visibility == View.GONE
    }

}
