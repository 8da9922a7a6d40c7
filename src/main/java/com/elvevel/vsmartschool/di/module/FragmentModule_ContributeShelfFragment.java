/*
 * Adds ShelfFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * ShelfFragment looks up ShelfFragment.class there, creates a ShelfFragmentSubcomponent for that
 * instance through its Factory, and lets it fill the fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.shelf.ShelfFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * ShelfFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeShelfFragment {
    private FragmentModule_ContributeShelfFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by ShelfFragment.class would
     * be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(ShelfFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        ShelfFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ShelfFragmentSubcomponent extends AndroidInjector<ShelfFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ShelfFragment> {}
    }
}
