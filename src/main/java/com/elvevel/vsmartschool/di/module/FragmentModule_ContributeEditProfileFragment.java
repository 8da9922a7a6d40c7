/*
 * Adds EditProfileFragment to the class-keyed map of AndroidInjector factories. Injecting an
 * EditProfileFragment looks up EditProfileFragment.class there, creates an
 * EditProfileFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.editprofile.EditProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * EditProfileFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeEditProfileFragment {
    private FragmentModule_ContributeEditProfileFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by EditProfileFragment.class
     * would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(EditProfileFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        EditProfileFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface EditProfileFragmentSubcomponent extends AndroidInjector<EditProfileFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EditProfileFragment> {}
    }
}
