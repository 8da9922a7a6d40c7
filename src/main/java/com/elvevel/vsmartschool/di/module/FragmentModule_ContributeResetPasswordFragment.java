/*
 * Adds ResetPasswordFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * ResetPasswordFragment looks up ResetPasswordFragment.class there, creates a
 * ResetPasswordFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.login.ResetPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * ResetPasswordFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeResetPasswordFragment {
    private FragmentModule_ContributeResetPasswordFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by
     * ResetPasswordFragment.class would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(ResetPasswordFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        ResetPasswordFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ResetPasswordFragmentSubcomponent extends AndroidInjector<ResetPasswordFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResetPasswordFragment> {}
    }
}
