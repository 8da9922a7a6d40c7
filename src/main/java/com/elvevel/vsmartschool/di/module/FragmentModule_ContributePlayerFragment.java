/*
 * Adds PlayerFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * PlayerFragment looks up PlayerFragment.class there, creates a PlayerFragmentSubcomponent for
 * that instance through its Factory, and lets it fill the fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.lessonplayer.PlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * PlayerFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.class)
public abstract class FragmentModule_ContributePlayerFragment {
    private FragmentModule_ContributePlayerFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by PlayerFragment.class would
     * be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(PlayerFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        PlayerFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface PlayerFragmentSubcomponent extends AndroidInjector<PlayerFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PlayerFragment> {}
    }
}
