/*
 * Adds LoginFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * LoginFragment looks up LoginFragment.class there, creates a LoginFragmentSubcomponent for that
 * instance through its Factory, and lets it fill the fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.login.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * LoginFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLoginFragment {
    private FragmentModule_ContributeLoginFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by LoginFragment.class would
     * be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(LoginFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        LoginFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginFragment> {}
    }
}
