/*
 * Adds GradeLevelFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * GradeLevelFragment looks up GradeLevelFragment.class there, creates a
 * GradeLevelFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.browse.GradeLevelFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * GradeLevelFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeGradeLevelFragment {
    private FragmentModule_ContributeGradeLevelFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by GradeLevelFragment.class
     * would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(GradeLevelFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        GradeLevelFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface GradeLevelFragmentSubcomponent extends AndroidInjector<GradeLevelFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GradeLevelFragment> {}
    }
}
