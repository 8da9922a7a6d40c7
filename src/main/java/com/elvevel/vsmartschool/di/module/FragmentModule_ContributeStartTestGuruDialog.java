/*
 * Lets StartTestGuruDialog be injected through a class-keyed map of injector factories. The
 * binding below files this module's subcomponent factory under the dialog class, and each
 * subcomponent it creates injects one dialog.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.testguru.dialog.StartTestGuruDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeStartTestGuruDialog.StartTestGuruDialogSubcomponent.class)
public abstract class FragmentModule_ContributeStartTestGuruDialog {
    /**
     * The private constructor, together with the abstract modifier, keeps this holder of binding
     * declarations from being instantiated.
     */
    private FragmentModule_ContributeStartTestGuruDialog() {}

    @Binds
    @IntoMap
    @ClassKey(StartTestGuruDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        StartTestGuruDialogSubcomponent.Factory builder);

    @Subcomponent
    public interface StartTestGuruDialogSubcomponent extends AndroidInjector<StartTestGuruDialog> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StartTestGuruDialog> {}
    }
}
