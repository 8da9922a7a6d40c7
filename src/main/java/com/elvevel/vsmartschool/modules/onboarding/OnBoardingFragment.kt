/*
 * Hosts a three-page onboarding carousel with a tab strip whose icons mark the current page, plus
 * a get-started button that leads to home. onCreateView gets the login view model from the
 * injected factory and flags onboarding. onViewCreated then fills the pager, links the tabs to it,
 * sets icons, and wires up selection and click handling. The tab setup depends on this order: tabs
 * exist only after setupWithViewPager, custom views are applied before icons, and setupTabIcons
 * needs all three tabs.
 */
package com.elvevel.vsmartschool.modules.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.elvevel.vschoolcore.module.login.LoginViewModel
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.cloak
import com.elvevel.vsmartschool.util.show

import javax.inject.Inject

class OnBoardingFragment : Fragment(), Injectable {
    /**
     * Must be injected before onCreateView runs, since it is lateinit and read there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var loginViewModel: LoginViewModel

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        loginViewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        )[LoginViewModel::class.java]
        // Marks onboarding as active on the view model each time the view is created, including
        // after a view recreation.
        loginViewModel.setOnBoarding(true)
        return inflater.inflate(
            R.layout.fragment_onboarding, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        // A colour of 0 is fully transparent in ARGB, so the selection underline is hidden and
        // only the icons show the current page.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setSelectedTabIndicatorColor(0)
        // iterate over all tabs and set the custom view
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount) {
            val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)
            tab?.setCustomView(R.layout.view_onboarding_tab)
        }
        // Sets page 0 as active to match the starting selection.
        setupTabIcons()

        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(requireView().findViewById<ViewPager>(R.id.viewPager)) {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> {
                            requireView().findViewById<View>(R.id.btnGetStarted).cloak()
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.setIcon(
                                ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_onboarding_active_01)
                            )
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.setIcon(
                                ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_onboarding_inactive_02)
                            )
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)?.setIcon(
                                ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_onboarding_inactive_03)
                            )
                        }
                        1 -> {
                            requireView().findViewById<View>(R.id.btnGetStarted).cloak()
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.setIcon(
                                ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_onboarding_inactive_01)
                            )
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.setIcon(
                                ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_onboarding_active_02)
                            )
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)?.setIcon(
                                ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_onboarding_inactive_03)
                            )
                        }
                        2 -> {
                            requireView().findViewById<View>(R.id.btnGetStarted).show()
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.setIcon(
                                ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_onboarding_inactive_01)
                            )
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.setIcon(
                                ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_onboarding_inactive_02)
                            )
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)?.setIcon(
                                ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_onboarding_active_03)
                            )
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })


        requireView().findViewById<Button>(R.id.btnGetStarted).setOnClickListener {
            // The isAdded check stops a click that arrives after detachment from calling
            // findNavController on a fragment that is no longer attached.
            if (isAdded) {
                findNavController().navigate(R.id.action_onboarding_to_home)
            }
        }
    }

    private fun setupTabIcons() {
        // The !! calls assume at least three tabs. This holds because setupViewPager adds three
        // pages and runs before this method.
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.setIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_onboarding_active_01)
        )
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.setIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_onboarding_inactive_02)
        )
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.setIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_onboarding_inactive_03)
        )
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // Pages come from the child fragment manager, so they belong to this fragment. Titles are
        // left empty, and the tabs are told apart by icons.
        val adapter = OnBoardingAdapter(childFragmentManager)
        adapter.addFragment(OnBoardingFragment1(), "")
        adapter.addFragment(OnBoardingFragment2(), "")
        adapter.addFragment(OnBoardingFragment3(), "")
        viewPager.adapter = adapter
    }
}
