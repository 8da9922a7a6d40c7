/*
 * Shows paged reader content whose page count comes from setContents and whose moves come from
 * touch or from nextPage, previousPage and goTo. Each touch goes first to a gesture detector that
 * only records the last gesture type; ViewPager then handles it, and on ACTION_UP a scroll or
 * fling sets takeOverScrolling, as the programmatic moves do. A page change listener tracks
 * isScrolling from the pixel offset and, on each selection, tells ContentPagerListener to refresh
 * bookmark, drawing, page count, slider and page number. setContents and setCurrentItem post their
 * listener calls through a Handler, so those calls arrive after the method returns.
 */
package com.elvevel.vtreader.core.view.reader

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.core.view.GestureDetectorCompat
import androidx.viewpager.widget.ViewPager

import timber.log.Timber

class ContentPager : ViewPager {

    private var listener: ContentPagerListener? = null
    /**
     * Gesture last reported by the detector in the current touch sequence; onTouchEvent reads it
     * and resets it to null on ACTION_UP.
     */
    private var lastGestureType: GestureType? = null
    /**
     * Set by nextPage, previousPage, goTo, or a touch that ends in a scroll or fling; cleared when
     * onPageScrolled reports a zero pixel offset.
     */
    private var takeOverScrolling: Boolean = false
    /**
     * True while onPageScrolled keeps firing and false once the offset returns to zero; read
     * through isPagerScrolling.
     */
    private var isScrolling: Boolean = false
    /**
     * One adapter instance reused by every setContents call; its count is the page total that
     * nextPage and getTotalPagesOfContent use.
     */
    private val pageAdapter: ContentPagerAdapter = ContentPagerAdapter(1)

    /**
     * Has no initializer, so each constructor must assign it.
     */
    private val gestureDetector: GestureDetectorCompat


    /**
     * Both constructors build the same detector and page change listener, so a change made to one
     * must be repeated in the other.
     */
    constructor(context: Context) : super(context) {
        gestureDetector = GestureDetectorCompat(
            getContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true here makes the detector consume ACTION_DOWN, so onTouchEvent
                // returns before calling super; the down is forwarded to ViewPager here so it can
                // still begin tracking a drag.
                override fun onDown(e: MotionEvent?): Boolean {
                    super@ContentPager.onTouchEvent(e)
                    return true
                }

                // This and the later callbacks return false, so onTouchEvent falls through to
                // ViewPager's own handling; they only record the gesture type.
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    lastGestureType = GestureType.OnSingleTapUp
                    return false
                }

                override fun onLongPress(e: MotionEvent?) {
                    super.onLongPress(e)
                    lastGestureType = GestureType.OnLongPress
                }

                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    lastGestureType = GestureType.OnDoubleTapUp
                    return false
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float, distanceY: Float
                ): Boolean {
                    lastGestureType = GestureType.OnScroll
                    return false
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    lastGestureType = GestureType.OnFling
                    return false
                }

            })

        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                pixelOffset: Int
            ) {
                Timber.d("onPagecrolled-------------- $position")
                isScrolling = true
                if (takeOverScrolling) {
                }
                // A zero offset means the pager has settled on a page, so both flags drop back to
                // false.
                if (pixelOffset == 0) { // finished scrolling
                    takeOverScrolling = false
                    isScrolling = false
                }
            }

            // Called once per newly selected page; totalPages holds the value from the latest
            // setContents, not the adapter's count.
            override fun onPageSelected(position: Int) {
                Timber.tag("ROMMER").d("onPageSelected-------------- $position")
                Timber.d("on Page Selected: $position")

                listener?.checkBookmark(position)
                listener?.checkDrawing(position)
                listener?.updatePages(totalPages, position)
                listener?.showPageSlider(false)
                listener?.updatePageNo(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * Used when the view is inflated from XML; its setup matches the first constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // gesture detector.
        gestureDetector = GestureDetectorCompat(
            getContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent?): Boolean {
                    super@ContentPager.onTouchEvent(e)
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    lastGestureType = GestureType.OnSingleTapUp
                    return false
                }

                override fun onLongPress(e: MotionEvent?) {
                    super.onLongPress(e)
                    lastGestureType = GestureType.OnLongPress
                }

                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    lastGestureType = GestureType.OnDoubleTapUp
                    return false
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float, distanceY: Float
                ): Boolean {
                    lastGestureType = GestureType.OnScroll
                    return false
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    lastGestureType = GestureType.OnFling
                    return false
                }

            })

        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                pixelOffset: Int
            ) {
                Timber.d("onPagecrolled-------------- $position")
                isScrolling = true
                if (takeOverScrolling) {
                }
                if (pixelOffset == 0) { // finished scrolling
                    takeOverScrolling = false
                    isScrolling = false
                }
            }

            override fun onPageSelected(position: Int) {
                Timber.tag("ROMMER").d("onPageSelected-------------- $position")
                Timber.d("on Page Selected: $position")

                listener?.checkBookmark(position)
                listener?.checkDrawing(position)
                listener?.updatePages(totalPages, position)
                listener?.showPageSlider(false)
                listener?.updatePageNo(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * If the detector consumes the event (only ACTION_DOWN, through onDown), ViewPager's handling
     * was already done inside onDown, so it returns at once.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (gestureDetector.onTouchEvent(ev)) {
            return true
        }
        val result = super.onTouchEvent(ev)

        // The gesture type is read and cleared once per touch sequence; a tap or long press leaves
        // takeOverScrolling unchanged.
        if (ev?.action == MotionEvent.ACTION_UP) {
            if (lastGestureType == GestureType.OnScroll || lastGestureType == GestureType.OnFling) {
                takeOverScrolling = true
            }
            lastGestureType = null
        }
        return result
    }

    fun setListener(listener: ContentPagerListener?) {
        this.listener = listener
    }

    /**
     * Written right away in setContents, while the adapter total changes only when the posted
     * block runs.
     */
    private var totalPages: Int = 0

    /**
     * The adapter update is posted to run later on the handler's thread, so for a short time
     * totalPages can already hold the new total while pageAdapter.count still holds the old one.
     * Each call reassigns the adapter, and the listener then gets the total and the current item
     * as they stand at that point.
     */
    fun setContents(total: Int) {
        Timber.d("Set Chapter Content $total")
        mainHandler.post {
            pageAdapter.setTotal(total)
            adapter = pageAdapter
            listener?.updatePages(total, currentItem)
        }

        totalPages = total
    }

    /**
     * Created with the looper of the thread that constructs the view; setContents and
     * setCurrentItem post their work to it.
     */
    private val mainHandler: Handler = Handler()

    /**
     * The listener hears scrollHorizontally about 100 ms later, with the requested index rather
     * than currentItem at that time.
     */
    override fun setCurrentItem(i: Int) {
        super.setCurrentItem(i)
        mainHandler.postDelayed({
            listener?.scrollHorizontally(i)
        }, 100)
    }

    /**
     * Needs at least two pages and a current item before the last one; for example, with a count
     * of 5, item 3 moves to 4, and item 4 returns false.
     */
    fun nextPage(): Boolean {
        return if (pageAdapter.count > 1 && currentItem < pageAdapter.count - 1) {
            Timber.d("current: $currentItem")
            takeOverScrolling = true
            setCurrentItem(currentItem + 1)
            Timber.d("Next Page $currentItem")
            true
        } else {
            Timber.d("No Available page left!")
            false
        }
    }

    /**
     * Checks only the lower bound; at item 0 it returns false and nothing moves.
     */
    fun previousPage(): Boolean {
        return if (currentItem > 0) {
            Timber.d("current: $currentItem")
            takeOverScrolling = true
            setCurrentItem(currentItem - 1)
            Timber.d("Previous Page $currentItem")
            true
        } else {
            Timber.d("No Available previous page left!")
            false
        }
    }

    /**
     * Passes page straight to setCurrentItem without checking it against the page count.
     */
    fun goTo(page: Int) {
        takeOverScrolling = true
        Timber.d("current: $currentItem")
        setCurrentItem(page)
        Timber.d("Go to $page")
    }

    fun getTotalPagesOfContent(): Int {
        return pageAdapter.count
    }

    /**
     * Only the adapter total is reset; totalPages keeps its last value until the next setContents.
     */
    fun clearContentPages() {
        pageAdapter.setTotal(0)
    }

    /**
     * Reports the flag that onPageScrolled maintains, true from the first scroll callback until
     * the offset is zero.
     */
    fun isPagerScrolling(): Boolean {
        return isScrolling
    }
}
