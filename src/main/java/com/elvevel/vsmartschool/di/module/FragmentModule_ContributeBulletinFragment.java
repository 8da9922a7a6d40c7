/*
 * Adds BulletinFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * BulletinFragment looks up BulletinFragment.class there, creates a BulletinFragmentSubcomponent
 * for that instance through its Factory, and lets it fill the fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.bulletin.BulletinFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * BulletinFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeBulletinFragment {
    private FragmentModule_ContributeBulletinFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by BulletinFragment.class
     * would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(BulletinFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        BulletinFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface BulletinFragmentSubcomponent extends AndroidInjector<BulletinFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BulletinFragment> {}
    }
}
