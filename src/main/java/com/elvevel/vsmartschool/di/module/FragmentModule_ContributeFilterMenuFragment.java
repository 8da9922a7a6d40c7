/*
 * Adds FilterMenuFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * FilterMenuFragment looks up FilterMenuFragment.class there, creates a
 * FilterMenuFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * FilterMenuFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFilterMenuFragment {
    private FragmentModule_ContributeFilterMenuFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by FilterMenuFragment.class
     * would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(FilterMenuFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        FilterMenuFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface FilterMenuFragmentSubcomponent extends AndroidInjector<FilterMenuFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FilterMenuFragment> {}
    }
}
