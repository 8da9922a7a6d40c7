/*
 * Builds the four navigation tabs up front and serves them to a ViewPager. The constructor puts
 * the file path, book id and dark flag into one Bundle, which becomes the arguments of each tab
 * fragment. The list's order fixes the tab positions: 0 contents, 1 bookmarks, 2 highlights, 3
 * drawings.
 */
package com.elvevel.vtreader.modules.navigation.school

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.elvevel.vtreader.modules.navigation.school.bookmark.BookmarkList
import com.elvevel.vtreader.modules.navigation.school.drawing.DrawingList
import com.elvevel.vtreader.modules.navigation.school.highlight.HighlightList
import com.elvevel.vtreader.modules.navigation.school.toc.TocList

class TabViewPagerAdapter(manager: FragmentManager,
                          vtBookId: Int,
                          filepath: String,
                          darkMode: Boolean = false
): FragmentPagerAdapter(manager){

    private val fragmentList = ArrayList<Pair<String, Fragment>>()

    /**
     * Changing this after construction does not reach the fragments, whose Bundle has already been
     * filled.
     */
    var darkMode: Boolean

    init{
        this.darkMode = darkMode
        val bundle = Bundle()
        bundle.putString("file_path", filepath)
        bundle.putInt("vtbook_id", vtBookId)
        bundle.putBoolean(SchoolTabActivity.INTENT_DARK_MODE, this.darkMode)
        val toc: TocList = TocList()
        val bookmark: BookmarkList = BookmarkList()
        val drawing: DrawingList = DrawingList()
        val highlight: HighlightList = HighlightList()
        // All four fragments share this one Bundle instance.
        toc.arguments = bundle
        bookmark.arguments = bundle
        drawing.arguments = bundle
        highlight.arguments = bundle
        fragmentList.add(Pair("Table of Contents", toc))
        fragmentList.add(Pair("Bookmarks", bookmark))
        // Highlights are added before drawings, so they take position 2 even though they are
        // created after drawings.
        fragmentList.add(Pair("Highlights", highlight))
        fragmentList.add(Pair("Drawings", drawing))
    }

    override fun getItem(position: Int): Fragment {
        // The pager asks for an item only when the page is not already in the FragmentManager. A
        // position outside 0 to 3 throws.
        return fragmentList[position].second
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        super.getPageTitle(position)
        // The title shown for the tab is the first element of the pair at that position.
        return fragmentList[position].first
    }

}
