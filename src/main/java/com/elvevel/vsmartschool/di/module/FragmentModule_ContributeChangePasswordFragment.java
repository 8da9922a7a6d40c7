/*
 * Adds ChangePasswordFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * ChangePasswordFragment looks up ChangePasswordFragment.class there, creates a
 * ChangePasswordFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.changepassword.ChangePasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * ChangePasswordFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeChangePasswordFragment {
    private FragmentModule_ContributeChangePasswordFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by
     * ChangePasswordFragment.class would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(ChangePasswordFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        ChangePasswordFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {}
    }
}
