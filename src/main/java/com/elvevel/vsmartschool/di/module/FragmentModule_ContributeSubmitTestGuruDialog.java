/*
 * Registers SubmitTestGuruDialog for member injection. Its subcomponent factory is bound into a
 * map of AndroidInjector factories keyed by the dialog class, so a lookup by that class yields a
 * factory for the dialog's injector.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.testguru.dialog.SubmitTestGuruDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeSubmitTestGuruDialog.SubmitTestGuruDialogSubcomponent.class)
public abstract class FragmentModule_ContributeSubmitTestGuruDialog {
    private FragmentModule_ContributeSubmitTestGuruDialog() {}

    @Binds
    @IntoMap
    @ClassKey(SubmitTestGuruDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        SubmitTestGuruDialogSubcomponent.Factory builder);

    /**
     * The subcomponent names no modules, so anything it injects must come from bindings of its
     * parent component.
     */
    @Subcomponent
    public interface SubmitTestGuruDialogSubcomponent extends AndroidInjector<SubmitTestGuruDialog> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SubmitTestGuruDialog> {}
    }
}
