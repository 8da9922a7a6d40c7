/*
 * Top reader toolbar that inflates its layout into itself, sends back, bookmark and drawing button
 * clicks to a ReaderToolbartCallback, and slides in and out vertically. Window insets that arrive
 * through the insets listener are stored in insets and navigationBarHeight and turned into left,
 * top and right margins. initPageSettings sets the page theme colors. setBookmarkChecked and
 * setDrawingShown keep the two toggle icons in step with flags that the matching getters report
 * back. The callback is read at click time, so setListener can be called at any point after
 * construction.
 */
package com.elvevel.vtreader.view.school

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.PageSettings
import com.elvevel.vtreader.core.model.PageTheme

import kotlinx.android.synthetic.main.reader_toolbar_school.view.*

import timber.log.Timber

class ReaderToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Nullable and read on each click, so clicks that arrive before setListener, or after null is
     * passed to it, are ignored.
     */
    private var callback: ReaderToolbartCallback? = null
    private var isVisible: Boolean = false
    private var isBookmarkChecked: Boolean = false
    private var isDrawingShown: Boolean = false
    /**
     * The last system window insets this view received, null until the first inset dispatch;
     * navigationBarHeight holds a copy of their bottom value.
     */
    var insets: Rect? = null
    var navigationBarHeight: Int = 0

    init {
        // Inflation must happen before init(), because the synthetic button references used there
        // look up children added by this call.
        LayoutInflater.from(context).inflate(R.layout.reader_toolbar_school, this)
        init()
    }

    fun setListener(callback: ReaderToolbartCallback?) {
        this.callback = callback
    }

    fun initPageSettings(pageSettings: PageSettings) {
        // Each listed theme tints the background, the title and the back, bookmark and drawing
        // buttons; the media menu button is never tinted, and any other theme keeps the current
        // colors.
        when (pageSettings.pageTheme) {
            PageTheme.DEFAULT -> {
                layoutReaderToolbar.setBackgroundColor(resources.getColor(R.color.white))
                textTitle.setTextColor(resources.getColor(R.color.vsmartschool_blue))

                btnBookmark.setColorFilter(resources.getColor(R.color.vsmartschool_blue))
                btnBackToList.setColorFilter(resources.getColor(R.color.vsmartschool_blue))
                btnDrawing.setColorFilter(resources.getColor(R.color.vsmartschool_blue))
            }

            PageTheme.NIGHT -> {
                layoutReaderToolbar.setBackgroundColor(resources.getColor(R.color.black_22))
                textTitle.setTextColor(resources.getColor(R.color.white))

                btnBookmark.setColorFilter(resources.getColor(R.color.night_buttons_color))
                btnBackToList.setColorFilter(resources.getColor(R.color.night_buttons_color))
                btnDrawing.setColorFilter(resources.getColor(R.color.night_buttons_color))
            }

            PageTheme.SEPIA -> {
                layoutReaderToolbar.setBackgroundColor(resources.getColor(R.color.sepia_toolbar))
                textTitle.setTextColor(resources.getColor(R.color.dark_night))

                btnBookmark.setColorFilter(resources.getColor(R.color.sepia_buttons))
                btnBackToList.setColorFilter(resources.getColor(R.color.sepia_buttons))
                btnDrawing.setColorFilter(resources.getColor(R.color.sepia_buttons))
            }

            else -> {}
        }
    }

    private fun init() {
        btnBackToList.setOnClickListener { callback?.onBackButtonClick() }
        btnBookmark.setOnClickListener { callback?.onBookmarkClick() }
        // Media menu button consumes clicks without any action
        btnMediaMenu.setOnClickListener {  }
        btnDrawing.setOnClickListener { callback?.onDrawingClick() }

        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            Timber.d("-> onApplyWindowInsets")
            insets = Rect(
                windowInsets.systemWindowInsetLeft,
                windowInsets.systemWindowInsetTop,
                windowInsets.systemWindowInsetRight,
                windowInsets.systemWindowInsetBottom
            )
            navigationBarHeight = windowInsets.systemWindowInsetBottom
            // Only left, top and right become margins, so the bar clears the status bar and side
            // cutouts while the bottom inset is only recorded.
            setMargins(
                windowInsets.systemWindowInsetLeft,
                windowInsets.systemWindowInsetTop,
                windowInsets.systemWindowInsetRight
            )
            // The insets are returned as received, not consumed.
            windowInsets
        }
    }

    private fun setMargins(start: Int, top: Int, end: Int) {
        // Needs the view attached under a parent whose layout params extend MarginLayoutParams;
        // otherwise this cast throws.
        val marginLayoutParams = this.layoutParams as MarginLayoutParams
        marginLayoutParams.leftMargin = start
        marginLayoutParams.topMargin = top
        marginLayoutParams.rightMargin = end
        // Reassigning the params requests a new layout so the margins take effect.
        this.layoutParams = marginLayoutParams
    }

    fun toggleVisibility() {
        // isVisible starts false, so the first call runs show() and sets it true, and only the
        // second call slides the bar away.
        if (isVisible) hide() else show()
        isVisible = !isVisible
    }

    private fun hide() {
        // Moves up by the view's current height: a bar 56 px tall gets translationY -56, which
        // puts it just above its laid-out top. Before layout the height is 0 and nothing moves.
        animate().translationY(-height.toFloat())
            .setInterpolator(AccelerateInterpolator(2f))
            .start()
    }

    private fun show() {
        // Returns to the laid-out position, slowing down as it arrives.
        animate().translationY(0f)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()
    }

    fun setBookmarkChecked(value: Boolean) {
        isBookmarkChecked = value
        btnBookmark.setImageResource(if (isBookmarkChecked) R.drawable.ic_bookmark_sel_black else R.drawable.ic_bookmark_unsel_black)
        // The bookmark tint here is blue or orange whatever the page theme, so whichever of this
        // method and initPageSettings runs last decides the button's color.
        if (isBookmarkChecked) {
            btnBookmark.setColorFilter(resources.getColor(R.color.vsmartschool_orange))
        } else {
            btnBookmark.setColorFilter(resources.getColor(R.color.vsmartschool_blue))
        }
    }

    fun setDrawingShown(value: Boolean) {
        Timber.d("ISDRAWINGSHOWN? $value")
        isDrawingShown = value
        // While drawing is shown the icon offers to hide it, and the other way round.
        btnDrawing.setImageResource(if (isDrawingShown) R.drawable.ic_drawing_hide else R.drawable.ic_drawing_show)
    }

    fun isDrawingShown(): Boolean {
        return isDrawingShown
    }

    fun isBookmarkChecked(): Boolean {
        return isBookmarkChecked
    }

    fun setTitle(title: String?) {
        // A null title keeps the previous text.
        if (title != null) {
            textTitle.text = title
        }
    }

    fun setBackButtonColor(colorInt: Int) {

    }

    fun disableControls() {
        // Only the bookmark and drawing buttons are disabled; the back and media menu buttons stay
        // clickable.
        btnBookmark.isEnabled = false
        btnDrawing.isEnabled = false
    }

    fun enableControls() {
        btnBookmark.isEnabled = true
        btnDrawing.isEnabled = true
    }
}
