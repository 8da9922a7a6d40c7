/*
 * Builds the four tab pages once, when constructed, and serves them to the pager by position. Each
 * page gets the book id and file path through its arguments, and its tab title comes from the
 * paired string.
 */
package com.elvevel.vtreader.modules.navigation.toctab

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.elvevel.vtreader.modules.navigation.toctab.bookmark.BookmarkList
import com.elvevel.vtreader.modules.navigation.toctab.drawing.DrawingList
import com.elvevel.vtreader.modules.navigation.toctab.highlight.HighlightList
import com.elvevel.vtreader.modules.navigation.toctab.toc.TocList

class TabViewPagerAdapter(
    manager: FragmentManager,
    vtBookId: Int,
    filepath: String
) : FragmentPagerAdapter(manager) {

    /**
     * Title and fragment pairs, where list order fixes tab order: position 0 is Table of Contents
     * and 3 is Drawings.
     */
    private val fragmentList = ArrayList<Pair<String, Fragment>>()


    init {
        // One Bundle instance becomes the arguments of all four fragments, so they all share the
        // same keys and values.
        val bundle  = Bundle()
        bundle.putString("file_path", filepath)
        bundle.putInt("vtbook_id", vtBookId)
        val tocList = TocList()
        val bookmarkList = BookmarkList()
        val drawingList = DrawingList()
        val highlightList = HighlightList()

        tocList.arguments = bundle
        bookmarkList.arguments = bundle
        drawingList.arguments = bundle
        highlightList.arguments = bundle

        fragmentList.add(Pair("Table of Contents", tocList))
        fragmentList.add(Pair("Bookmarks", bookmarkList))
        fragmentList.add(Pair("Highlights", highlightList))
        fragmentList.add(Pair("Drawings", drawingList))
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position].second
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        super.getPageTitle(position)
        return fragmentList[position].first
    }

}
