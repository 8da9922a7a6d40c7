/*
 * Both touch hooks return false: the pager never intercepts, so children get every touch, and it
 * never consumes one itself, so a drag cannot move it.
 */
package com.elvevel.vtreader.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that refuses swipes: its pages change only through its tabs or setCurrentItem.
 */
class NoScrollingViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
