/*
 * Custom top bar for the reader screen that inflates its own layout, forwards back, bookmark and
 * drawing button taps to a ReaderToolbartCallback set through setListener, and recolors itself
 * from a PageSettings theme. The constructor must inflate before init() wires the click listeners
 * and the window-insets listener, because both look up children by id. Incoming system insets are
 * stored in insets and navigationBarHeight for other code to read, and they also become the
 * toolbar's side and top margins. toggleVisibility slides the bar in and out vertically and tracks
 * its state in isVisible.
 */
package com.elvevel.vtreader.view

import com.elvevel.vtreader.view.school.ReaderToolbartCallback
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.PageSettings
import com.elvevel.vtreader.core.model.PageTheme

import timber.log.Timber

class ReaderToolbar : ConstraintLayout {
    /**
     * Starts false, so the first toggleVisibility call runs show(); only toggleVisibility flips
     * it, and neither layout nor insets change it.
     */
    private var isVisible = false
    /**
     * Null until the first window-insets dispatch reaches this view; after that it holds the left,
     * top, right and bottom system window insets.
     */
    var insets: Rect? = null
    /**
     * Bottom system window inset in pixels, kept separately because setMargins applies only left,
     * top and right; it stays 0 until insets arrive.
     */
    var navigationBarHeight = 0
    private var callback: ReaderToolbartCallback? = null
    /**
     * The setter swaps the bookmark icon between selected and unselected drawables; the color
     * filter set by initPageSettings stays on the ImageView across the swap.
     */
    var isBookmarkChecked: Boolean = false
        set(value) {
            field = value
            findViewById<ImageView>(R.id.btnBookmark).setImageResource(
                if (field) R.drawable.ic_bookmark_sel_black else R.drawable.ic_bookmark_unsel_black
            )
        }

    /**
     * The setter logs the new value and shows the hide icon while drawings are shown and the show
     * icon otherwise, so the button offers the opposite action.
     */
    var isDrawingShown: Boolean = false
        set(value) {
            Timber.d("ISDRAWINGSHOWN? $value")
            field = value
            findViewById<ImageView>(R.id.btnDrawing)
                .setImageResource(
                    if (field) R.drawable.ic_drawing_hide else R.drawable.ic_drawing_show
                )
        }

    /**
     * Both shorter constructors delegate down to the three-argument one, so inflation and wiring
     * happen once whichever constructor creates the view.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Inflates with this as root and attaches the children; this must happen before init() and
        // before any property setter calls findViewById.
        LayoutInflater.from(context).inflate(R.layout.reader_toolbar, this)
        init()
    }

    /**
     * Replaces any earlier listener; passing null makes every button tap do nothing, because each
     * click handler uses a safe call.
     */
    fun setListener(callback: ReaderToolbartCallback?) {
        this.callback = callback
    }

    /**
     * Applies one color set per theme: the toolbar background, the title text color, and a color
     * filter on the bookmark, back and drawing buttons. The media menu button is not tinted, and a
     * theme not listed here keeps whatever colors it already had.
     */
    fun initPageSettings(pageSettings: PageSettings) {
        when (pageSettings.pageTheme) {
            PageTheme.DEFAULT -> {
                findViewById<ConstraintLayout>(R.id.layoutReaderToolbar).apply {
                    setBackgroundColor(
                        resources.getColor(
                            R.color.whitefafa,
                        )
                    )
                }
                findViewById<TextView>(R.id.textTitle).apply {
                    setTextColor(
                        resources.getColor(
                            R.color.default_title_color,
                        )
                    )
                }
                findViewById<ImageView>(R.id.btnBookmark).apply {
                    setColorFilter(
                        resources.getColor(
                            R.color.default_buttons_color,
                        )
                    )
                }
                findViewById<ImageView>(R.id.btnBackToList).apply {
                    setColorFilter(
                        resources.getColor(
                            R.color.default_buttons_color,
                        )
                    )
                }
                findViewById<ImageView>(R.id.btnDrawing).apply {
                    setColorFilter(
                        resources.getColor(
                            R.color.default_buttons_color,
                        )
                    )
                }
            }
            PageTheme.NIGHT -> {
                findViewById<ConstraintLayout>(R.id.layoutReaderToolbar).apply {
                    setBackgroundColor(
                        resources.getColor(
                            R.color.night_2,
                        )
                    )
                }
                findViewById<TextView>(R.id.textTitle).apply {
                    setTextColor(
                        resources.getColor(
                            R.color.white,
                        )
                    )
                }
                findViewById<ImageView>(R.id.btnBookmark).apply {
                    setColorFilter(
                        resources.getColor(
                            R.color.night_buttons_color,
                        )
                    )
                }
                findViewById<ImageView>(R.id.btnBackToList).apply {
                    setColorFilter(
                        resources.getColor(
                            R.color.night_buttons_color,
                        )
                    )
                }
                findViewById<ImageView>(R.id.btnDrawing).apply {
                    setColorFilter(
                        resources.getColor(
                            R.color.night_buttons_color,
                        )
                    )
                }
            }
            PageTheme.SEPIA -> {
                findViewById<ConstraintLayout>(R.id.layoutReaderToolbar).apply {
                    setBackgroundColor(
                        resources.getColor(
                            R.color.sepia_toolbar,
                        )
                    )
                }
                findViewById<TextView>(R.id.textTitle).apply {
                    setTextColor(
                        resources.getColor(
                            R.color.dark_night,
                        )
                    )
                }
                findViewById<ImageView>(R.id.btnBookmark).apply {
                    setColorFilter(
                        resources.getColor(
                            R.color.sepia_buttons,
                        )
                    )
                }
                findViewById<ImageView>(R.id.btnBackToList).apply {
                    setColorFilter(
                        resources.getColor(
                            R.color.sepia_buttons,
                        )
                    )
                }
                findViewById<ImageView>(R.id.btnDrawing).apply {
                    setColorFilter(
                        resources.getColor(
                            R.color.sepia_buttons,
                        )
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Wires the click handlers and the insets listener; it is called once from the constructor,
     * after inflation.
     */
    private fun init() {
        findViewById<ImageView>(R.id.btnBackToList).setOnClickListener {
            callback?.onBackButtonClick()
        }
        findViewById<ImageView>(R.id.btnBookmark).setOnClickListener {
            callback?.onBookmarkClick()
        }
        findViewById<ImageView>(R.id.btnMediaMenu).setOnClickListener {
        }
        findViewById<ImageView>(R.id.btnDrawing).apply {
            setOnClickListener {
                callback?.onDrawingClick()
            }
        }

        // Runs whenever window insets are dispatched to this view, which can happen more than
        // once, so the fields and margins are overwritten each time.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            Timber.d("-> onApplyWindowInsets")
            this.insets = Rect(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
            navigationBarHeight = insets.systemWindowInsetBottom
            // Pushes the toolbar below the top inset and in from the side insets; the bottom inset
            // is not applied as a margin.
            setMargins(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight
            )
            // Returns the insets unchanged instead of consuming them.
            insets
        }
    }

    /**
     * Requires the parent to have given this view MarginLayoutParams; the cast throws otherwise,
     * including when layoutParams is still null.
     */
    private fun setMargins(paddingLeft: Int, paddingTop: Int, paddingRight: Int) {
        (layoutParams as MarginLayoutParams).apply {
            leftMargin = paddingLeft
            topMargin = paddingTop
            rightMargin = paddingRight
            // Inside apply this name resolves to the view's layoutParams, and reassigning it
            // requests a new layout so the changed margins take effect.
            layoutParams = this
        }
    }

    fun setBackButtonColor(colorId: Int) {
    }

    /**
     * A null title leaves the current text in place.
     */
    fun setTitle(title: String?) {
        title?.let {
            findViewById<TextView>(R.id.textTitle).text = it
        }
    }

    /**
     * Chooses the animation from the state before flipping it: for example, isVisible false runs
     * show() and then becomes true.
     */
    fun toggleVisibility() {
        if (isVisible) {
            hide()
        } else {
            show()
        }
        isVisible = !isVisible
    }

    private fun hide() {
        animate().apply {
            // Moves the bar up by its own height, so a bar 168 px tall ends at -168 with its
            // bottom edge where its top was. AccelerateInterpolator(2F) starts slowly and speeds
            // up.
            translationY(-height.toFloat())
            interpolator = AccelerateInterpolator(2F)
        }.start()
    }

    private fun show() {
        animate().apply {
            // Returns the bar to its laid-out position, slowing down as it settles into place.
            translationY(0F)
            interpolator = DecelerateInterpolator(2F)
        }.start()
    }

    /**
     * Only the bookmark and drawing buttons are disabled; the back button stays clickable.
     */
    fun disableControls() {
        findViewById<ImageView>(R.id.btnBookmark).isEnabled = false
        findViewById<ImageView>(R.id.btnDrawing).isEnabled = false
    }

    fun enableControls() {
        findViewById<ImageView>(R.id.btnBookmark).isEnabled = true
        findViewById<ImageView>(R.id.btnDrawing).isEnabled = true
    }

}
