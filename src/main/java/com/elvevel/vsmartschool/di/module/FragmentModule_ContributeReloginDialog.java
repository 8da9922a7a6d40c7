/*
 * Adds ReloginDialog to the class-keyed map of AndroidInjector factories. Injecting a
 * ReloginDialog looks up ReloginDialog.class there, creates a ReloginDialogSubcomponent for that
 * instance through its Factory, and lets it fill the fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.login.ReloginDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * ReloginDialog.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent.class)
public abstract class FragmentModule_ContributeReloginDialog {
    private FragmentModule_ContributeReloginDialog() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by ReloginDialog.class would
     * be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(ReloginDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        ReloginDialogSubcomponent.Factory builder);

    @Subcomponent
    public interface ReloginDialogSubcomponent extends AndroidInjector<ReloginDialog> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReloginDialog> {}
    }
}
