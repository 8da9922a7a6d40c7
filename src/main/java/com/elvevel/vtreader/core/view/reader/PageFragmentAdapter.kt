/*
 * Creates one PageFragment per spine link in the init block and keeps them in a list whose indices
 * match the spine, so the pager's getItem hands back those same instances instead of building new
 * ones. The saved page position reaches only the fragment for lastChapterIndex. Other helpers map
 * an href to a spine index, send highlight and drawing requests to a chapter's fragment, switch
 * the shared ReaderFragmentCallback on every fragment, and detach all fragments from an activity.
 */
package com.elvevel.vtreader.core.view.reader

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import org.readium.r2_streamer.model.publication.link.Link

import timber.log.Timber

class PageFragmentAdapter(fm: FragmentManager,
                          val bookId: Int,
                          val spineList: List<Link>,
                          var listener: ReaderFragmentCallback,
                          var lastChapterIndex : Int,
                          var lastPageIndex : Int) : FragmentStatePagerAdapter(fm) {

    /**
     * Index i holds the fragment for spineList[i], so chapter indices can be used directly here.
     */
    private var fragmentArray: ArrayList<PageFragment> = ArrayList()

    init {
        // Only the last opened chapter is given the saved page position
        spineList.forEachIndexed {
            i, item ->
                if(i != lastChapterIndex) {
                    val fragment = PageFragment.newInstance(bookId, i, item)
                    fragment.setChapterHrefListener(this.listener)
                    fragmentArray.add(fragment)

                } else {
                    val fragment = PageFragment.newInstance(bookId, i, item, lastChapterIndex, lastPageIndex)
                    fragment.setChapterHrefListener(this.listener)
                    fragmentArray.add(fragment)
                }
            }
    }

    override fun getItem(position: Int): Fragment {
        return fragmentArray[position]
    }

    override fun getCount(): Int {
        return spineList.size
    }

    // Index of the first spine item whose href is contained in the given href, or 0 if none matches
    fun checkSpinePosition(href: String): Int {
        // Starts at 0, so an href that matches nothing looks the same as a match on the first
        // spine item.
        var position = 0
        for ((index, link) in spineList.withIndex()) {
            // Case-insensitive substring test, so "OEBPS/Ch2.xhtml#p5" matches spine href
            // "ch2.xhtml"; the first matching spine item wins.
            if (href.toLowerCase().contains(link.href.toLowerCase())) {
                position = index
                break
            }
        }
        return position
    }

    // Same as checkSpinePosition, but returns -1 if no spine item matches
    fun checkChapterSpinePosition(href: String): Int {
        spineList.forEachIndexed {
            index, link ->
                if (href.toLowerCase().contains(link.href.toLowerCase())) {
                    return index
                }
            }
        return -1
    }

    fun goToHighlight(rangy: String, chapterIndex: Int) {
        Timber.d("Go To Highlight: $chapterIndex $rangy")
        // chapterIndex must lie in 0 until spineList.size, or the list lookup throws.
        fragmentArray[chapterIndex].goToHighlight(rangy)
    }

    fun getVibeCanvas(index: Int): VibeCanvas {
        // The !! throws NullPointerException if the fragment has no canvas yet.
        return fragmentArray.get(index).getVibeCanvas()!!
    }

    fun getReaderFragmentItem(position: Int) {
        fragmentArray[position].checkReaderFragmentDrawing(0)
    }

    fun getPageFragmentItem(position: Int): PageFragment {
        return fragmentArray.get(position)
    }

    fun setFragmentListeners(listener: ReaderFragmentCallback) {
        this.listener = listener

        fragmentArray.forEach { fragment ->
            fragment.setChapterHrefListener(this.listener)
        }
    }

    fun removeFragments(activity: FragmentActivity) {
        fragmentArray.forEach { fragment ->
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
    }
}
