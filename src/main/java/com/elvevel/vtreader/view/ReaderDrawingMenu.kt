/*
 * Wires a drawing toolbar and its two submenus, stroke color and stroke size, which are found
 * inside a given root view. It swaps the icons between selected and unselected, shows and hides
 * the submenus, and reports each choice to an optional callback. All handlers are attached in the
 * constructor. enterDrawingMode and exitDrawingMode show or hide the toolbar and the bottom
 * settings panel, and initDrawingSettingsControls marks the icons that match a PathData's color
 * and size indices. Color and size travel as indices 0–4, and there is no state beyond the views'
 * visibility and drawables.
 */
package com.elvevel.vtreader.view

import com.elvevel.vtreader.view.school.ReaderDrawingMenuCallback
import android.view.View
import android.widget.ImageView

import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.PathData

/**
 * Every callback call goes through ?., so a null listener still gives working icons and submenus
 * but sends no notifications.
 */
class ReaderDrawingMenu(private val listener: ReaderDrawingMenuCallback?, private val view: View) {

    init {
        view.findViewById<ImageView>(R.id.btnBack).setOnClickListener { _ ->
            listener?.onBackButtonClicked()
        }
        // Handlers are attached straight away, so the root view must already hold every referenced
        // id when this class is constructed.
        initMainMenu()
        initSubMenu()
    }

    private fun initMainMenu() {
        //stroke color menu
        view.findViewById<ImageView>(R.id.imageStrokeColor).setOnClickListener {
            // Clearing all four main icons first leaves only the tapped button drawn as selected.
            unselectMainButtons()
            view.findViewById<ImageView>(R.id.imageStrokeColor)
                .setImageResource(R.drawable.ic_pencil_stroke_sel)

            //close other submenus
            if(view.findViewById<View>(R.id.backgroundSizeSubMenu).isShown) {
                hideSizeSubMenu()
            }

            val colorSubMenuContainer = view.findViewById<View>(R.id.backgroundColorSubMenu)
            // isHidden only reports GONE. A tap while the submenu is hidden opens it and reports
            // false; a tap while it is already open leaves it open and reports true.
            if(colorSubMenuContainer.isHidden()) {
                showColorSubMenu()
                listener?.onStrokeColorClicked(false)
            } else {
                listener?.onStrokeColorClicked(true)
            }
        }

        //stroke size menu
        view.findViewById<ImageView>(R.id.imageStrokeSize).setOnClickListener {
            unselectMainButtons()
            view.findViewById<ImageView>(R.id.imageStrokeSize)
                .setImageResource(R.drawable.ic_pencil_thickness_sel)

            //close other submenus
            if(view.findViewById<View>(R.id.backgroundColorSubMenu).isShown) {
                hideColorSubMenu()
            }

            val sizeSubMenuContainer = view.findViewById<View>(R.id.backgroundSizeSubMenu)
            // Same as the color button: a hidden submenu opens and the callback gets false, while
            // an open one stays open and the callback gets true.
            if(sizeSubMenuContainer.isHidden()) {
                showSizeSubMenu()
                listener?.onStrokeSizeClicked(false)
            } else {
                listener?.onStrokeSizeClicked(true)
            }
        }

        //stroke eraser
        view.findViewById<ImageView>(R.id.imageStrokeEraser).setOnClickListener {
            unselectMainButtons()
            view.findViewById<ImageView>(R.id.imageStrokeEraser)
                .setImageResource(R.drawable.ic_pencil_eraser_school)

            // The eraser has no submenu of its own, so it notifies the callback first and then
            // closes whichever submenu is open.
            listener?.onEraserClicked()

            //close other submenus
            if(
                view.findViewById<View>(R.id.backgroundSizeSubMenu).isShown
                || view.findViewById<View>(R.id.backgroundColorSubMenu).isShown
            ) {
                // Both hide calls run when either submenu is visible; setting GONE on a view that
                // is already gone changes nothing.
                hideSizeSubMenu()
                hideColorSubMenu()
            }
        }

        //drawing save
        view.findViewById<ImageView>(R.id.imageDrawingSave).setOnClickListener {
            unselectMainButtons()
            view.findViewById<ImageView>(R.id.imageDrawingSave)
                .setImageResource(R.drawable.ic_pencil_save_sel)

            // Saving is left to the callback; this handler only updates the icons and closes the
            // submenus.
            listener?.saveDrawing()

            //close other submenus
            if(
                view.findViewById<View>(R.id.backgroundSizeSubMenu).isShown
                || view.findViewById<View>(R.id.backgroundColorSubMenu).isShown
            ) {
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
     * Only the black color icon is reset here. The other color icons and all size icons keep their
     * current drawables before the index is marked.
     */
    fun initDrawingSettingsControls(vtDrawingSettings: PathData) {
        //reflect the current stroke color and size selection
        view.findViewById<ImageView>(R.id.imageBlackColor).setImageResource(R.drawable.ic_color_black_unsel)
        // Indices map 0 green, 1 yellow, 2 pink, 3 blue and 4 black, the same order used by
        // updateStrokeColor. Any value outside 0–4 marks nothing.
        when (vtDrawingSettings.mColorIndex) {
            0 -> view.findViewById<ImageView>(R.id.imageGreenColor).setImageResource(R.drawable.ic_color_green_sel)
            1 -> view.findViewById<ImageView>(R.id.imageYellowColor).setImageResource(R.drawable.ic_color_yellow_sel)
            2 -> view.findViewById<ImageView>(R.id.imagePinkColor).setImageResource(R.drawable.ic_color_pink_sel)
            3 -> view.findViewById<ImageView>(R.id.imageBlueColor).setImageResource(R.drawable.ic_color_blue_sel)
            4 -> view.findViewById<ImageView>(R.id.imageBlackColor).setImageResource(R.drawable.ic_color_black_sel)
        }
        // Size indices 0–4 map to imageSize1 through imageSize5, and every size button uses the
        // black selected drawable as its selection mark; for example, mSizeIndex 2 marks
        // imageSize3.
        when (vtDrawingSettings.mSizeIndex) {
            0 -> view.findViewById<ImageView>(R.id.imageSize1).setImageResource(R.drawable.ic_color_black_sel)
            1 -> view.findViewById<ImageView>(R.id.imageSize2).setImageResource(R.drawable.ic_color_black_sel)
            2 -> view.findViewById<ImageView>(R.id.imageSize3).setImageResource(R.drawable.ic_color_black_sel)
            3 -> view.findViewById<ImageView>(R.id.imageSize4).setImageResource(R.drawable.ic_color_black_sel)
            4 -> view.findViewById<ImageView>(R.id.imageSize5).setImageResource(R.drawable.ic_color_black_sel)
        }
    }

    private fun initStrokeColorMenu() {
        // One listener serves all five color buttons and dispatches on the tapped view's id. It
        // clears all five icons first, so that only the tapped one ends up selected, and then
        // sends its index; tapping pink, for example, sends 2.
        val colorClickListener = View.OnClickListener { clickedView ->
            unselectStrokeColorButtons()

            when (clickedView.id) {
                R.id.imageGreenColor -> {
                    view.findViewById<ImageView>(R.id.imageGreenColor).setImageResource(R.drawable.ic_color_green_sel)
                    listener?.updateStrokeColor(0)
                }
                R.id.imageYellowColor -> {
                    view.findViewById<ImageView>(R.id.imageYellowColor).setImageResource(R.drawable.ic_color_yellow_sel)
                    listener?.updateStrokeColor(1)
                }
                R.id.imagePinkColor -> {
                    view.findViewById<ImageView>(R.id.imagePinkColor).setImageResource(R.drawable.ic_color_pink_sel)
                    listener?.updateStrokeColor(2)
                }
                R.id.imageBlueColor -> {
                    view.findViewById<ImageView>(R.id.imageBlueColor).setImageResource(R.drawable.ic_color_blue_sel)
                    listener?.updateStrokeColor(3)
                }
                R.id.imageBlackColor -> {
                    view.findViewById<ImageView>(R.id.imageBlackColor).setImageResource(R.drawable.ic_color_black_sel)
                    listener?.updateStrokeColor(4)
                }
            }
        }
        view.findViewById<ImageView>(R.id.imageGreenColor).setOnClickListener(colorClickListener)
        view.findViewById<ImageView>(R.id.imageYellowColor).setOnClickListener(colorClickListener)
        view.findViewById<ImageView>(R.id.imagePinkColor).setOnClickListener(colorClickListener)
        view.findViewById<ImageView>(R.id.imageBlueColor).setOnClickListener(colorClickListener)
        view.findViewById<ImageView>(R.id.imageBlackColor).setOnClickListener(colorClickListener)
    }

    private fun initStrokeSizeMenu() {
        // The cast to ImageView holds because this listener is only registered on the five size
        // ImageViews below. The index sent is the button number minus one, so tapping imageSize3
        // sends 2.
        val sizeClickListener = View.OnClickListener { clickedView ->
            unselectStrokeSizeButtons()
            (clickedView as ImageView).setImageResource(R.drawable.ic_color_black_sel)

            when (clickedView.getId()) {
                R.id.imageSize1 -> listener?.updateStrokeSize(0)
                R.id.imageSize2 -> listener?.updateStrokeSize(1)
                R.id.imageSize3 -> listener?.updateStrokeSize(2)
                R.id.imageSize4 -> listener?.updateStrokeSize(3)
                R.id.imageSize5 -> listener?.updateStrokeSize(4)
            }
        }
        view.findViewById<ImageView>(R.id.imageSize1).setOnClickListener(sizeClickListener)
        view.findViewById<ImageView>(R.id.imageSize2).setOnClickListener(sizeClickListener)
        view.findViewById<ImageView>(R.id.imageSize3).setOnClickListener(sizeClickListener)
        view.findViewById<ImageView>(R.id.imageSize4).setOnClickListener(sizeClickListener)
        view.findViewById<ImageView>(R.id.imageSize5).setOnClickListener(sizeClickListener)
    }

    /**
     * Public, so that callers can clear the toolbar selection; the main buttons and
     * exitDrawingMode also call it.
     */
    fun unselectMainButtons() {
        view.findViewById<ImageView>(R.id.imageStrokeColor)
            .setImageResource(R.drawable.ic_pencil_stroke_unsel)
        view.findViewById<ImageView>(R.id.imageStrokeSize)
            .setImageResource(R.drawable.ic_pencil_thickness_unsel)
        view.findViewById<ImageView>(R.id.imageStrokeEraser)
            .setImageResource(R.drawable.ic_pencil_eraser_unsel)
        view.findViewById<ImageView>(R.id.imageDrawingSave)
            .setImageResource(R.drawable.ic_pencil_save_unsel)
    }

    /**
     * Only the two containers are made visible; submenu visibility and icon selection are left as
     * they are.
     */
    fun enterDrawingMode() {
        view.findViewById<View>(R.id.toolbarDrawingMenu).show()
        view.findViewById<View>(R.id.bottomMenuDrawingSettings).show()
    }

    /**
     * Icons are reset before the containers are hidden; the visibility of the submenus themselves
     * is not changed here.
     */
    fun exitDrawingMode() {
        unselectMainButtons()
        view.findViewById<View>(R.id.toolbarDrawingMenu).hide()
        view.findViewById<View>(R.id.bottomMenuDrawingSettings).hide()
    }

    /**
     * The background and each of the five buttons are hidden one by one, so show and hide must
     * always toggle all six together. The toggle logic checks only the background container.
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
     * Hides the color background and its five buttons together; the stroke color button checks
     * only the background to decide whether the submenu is open.
     */
    private fun hideColorSubMenu() {
        view.findViewById<View>(R.id.backgroundColorSubMenu).hide()
        view.findViewById<ImageView>(R.id.imageGreenColor).hide()
        view.findViewById<ImageView>(R.id.imagePinkColor).hide()
        view.findViewById<ImageView>(R.id.imageYellowColor).hide()
        view.findViewById<ImageView>(R.id.imageBlueColor).hide()
        view.findViewById<ImageView>(R.id.imageBlackColor).hide()
    }

    private fun showSizeSubMenu() {
        view.findViewById<View>(R.id.backgroundSizeSubMenu).show()
        view.findViewById<ImageView>(R.id.imageSize1).show()
        view.findViewById<ImageView>(R.id.imageSize2).show()
        view.findViewById<ImageView>(R.id.imageSize3).show()
        view.findViewById<ImageView>(R.id.imageSize4).show()
        view.findViewById<ImageView>(R.id.imageSize5).show()
    }

    private fun showColorSubMenu() {
        view.findViewById<View>(R.id.backgroundColorSubMenu).show()
        view.findViewById<ImageView>(R.id.imageGreenColor).show()
        view.findViewById<ImageView>(R.id.imagePinkColor).show()
        view.findViewById<ImageView>(R.id.imageYellowColor).show()
        view.findViewById<ImageView>(R.id.imageBlueColor).show()
        view.findViewById<ImageView>(R.id.imageBlackColor).show()
    }

    /**
     * Resets all five color icons to their unselected drawables, so that the caller can then mark
     * a single selection.
     */
    private fun unselectStrokeColorButtons() {
        view.findViewById<ImageView>(R.id.imageBlackColor).setImageResource(R.drawable.ic_color_black_unsel)
        view.findViewById<ImageView>(R.id.imageBlueColor).setImageResource(R.drawable.ic_color_blue_unsel)
        view.findViewById<ImageView>(R.id.imageGreenColor).setImageResource(R.drawable.ic_color_green_unsel)
        view.findViewById<ImageView>(R.id.imagePinkColor).setImageResource(R.drawable.ic_color_pink_unsel)
        view.findViewById<ImageView>(R.id.imageYellowColor).setImageResource(R.drawable.ic_color_yellow_unsel)
    }

    /**
     * Every size button shares one unselected drawable, just as they share one selected drawable.
     */
    private fun unselectStrokeSizeButtons() {
        view.findViewById<ImageView>(R.id.imageSize1).setImageResource(R.drawable.ic_color_black_unsel)
        view.findViewById<ImageView>(R.id.imageSize2).setImageResource(R.drawable.ic_color_black_unsel)
        view.findViewById<ImageView>(R.id.imageSize3).setImageResource(R.drawable.ic_color_black_unsel)
        view.findViewById<ImageView>(R.id.imageSize4).setImageResource(R.drawable.ic_color_black_unsel)
        view.findViewById<ImageView>(R.id.imageSize5).setImageResource(R.drawable.ic_color_black_unsel)
    }

    /**
     * These extensions are class members, so they resolve only inside this class. The ImageView
     * overloads do the same work as the View ones, and Kotlin picks them for ImageView receivers
     * because they are more specific.
     */
    fun ImageView.hide(): Unit { visibility = View.GONE }

    fun ImageView.show(): Unit { visibility = View.VISIBLE }

    fun View.hide(): Unit { visibility = View.GONE }

    fun View.show(): Unit { visibility = View.VISIBLE }

    /**
     * Counts only GONE as hidden, which matches hide(); a view set INVISIBLE elsewhere would be
     * treated as shown.
     */
    fun View.isHidden(): Boolean { return visibility == View.GONE }
}
