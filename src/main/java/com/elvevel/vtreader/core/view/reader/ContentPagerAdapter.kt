/*
 * A PagerAdapter with total pages. instantiateItem adds a blank View to the container and returns
 * that same View as the page's key, so isViewFromObject compares by identity and destroyItem
 * removes the key as a View. A total of 0 gives an empty pager.
 */
package com.elvevel.vtreader.core.view.reader

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * Empty pages for ContentPager: the chapter's text is in ContentWebView, which scrolls to the page the
 * pager is on, so each page only gives the pager something to swipe. total is the number of pages.
 */
class ContentPagerAdapter(private var total: Int) : PagerAdapter() {

    /**
     * notifyDataSetChanged makes the pager read getCount and getItemPosition again. Going from 5
     * to 3 pages, for example, drops pages 3 and 4 and rebuilds the rest.
     */
    fun setTotal(total: Int) {
        this.total = total
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return total
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = View(container.context)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the View that instantiateItem created, so the cast holds.
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    // Pages have no content of their own, so a changed total rebuilds them all.
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
