/*
 * Adds GuideFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * GuideFragment looks up GuideFragment.class there, creates a GuideFragmentSubcomponent for that
 * instance through its Factory, and lets it fill the fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.guide.GuideFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * GuideFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeGuideFragment {
    private FragmentModule_ContributeGuideFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by GuideFragment.class would
     * be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(GuideFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        GuideFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface GuideFragmentSubcomponent extends AndroidInjector<GuideFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GuideFragment> {}
    }
}
