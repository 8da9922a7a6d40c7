/*
 * Adds OnBoardingFragment to the class-keyed map of AndroidInjector factories. Injecting an
 * OnBoardingFragment looks up OnBoardingFragment.class there, creates an
 * OnBoardingFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.onboarding.OnBoardingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * OnBoardingFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeOnBoardingFragment {
    private FragmentModule_ContributeOnBoardingFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by OnBoardingFragment.class
     * would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(OnBoardingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        OnBoardingFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface OnBoardingFragmentSubcomponent extends AndroidInjector<OnBoardingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OnBoardingFragment> {}
    }
}
