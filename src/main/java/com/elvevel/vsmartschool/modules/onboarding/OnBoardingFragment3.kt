/*
 * Inflates the third onboarding layout and does nothing else.
 */
package com.elvevel.vsmartschool.modules.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.elvevel.vsmartschool.R

/**
 * Page 3 of the onboarding pager.
 */
class OnBoardingFragment3 : Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Passing false keeps the view unattached, since the FragmentManager attaches whatever
        // this returns.
        return inflater.inflate(R.layout.fragment_onboarding_3, container, false)
    }
}
