/*
 * Backs a pager with a list of title and fragment pairs that addFragment appends to and the three
 * overrides read by position.
 */
package com.elvevel.vsmartschool.modules.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of the onboarding pager, in the order they are added, each with its tab title.
 */
class OnBoardingAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

    private val fragmentList = ArrayList<Pair<String, Fragment>>()

    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(Pair(title, fragment))
    }

    override fun getItem(position: Int): Fragment {
        // position must be below getCount(); otherwise the list throws IndexOutOfBoundsException.
        return fragmentList[position].second
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentList[position].first
    }
}
