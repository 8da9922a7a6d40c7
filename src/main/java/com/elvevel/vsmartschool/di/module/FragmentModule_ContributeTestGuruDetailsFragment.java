/*
 * Wires TestGuruDetailsFragment into class-keyed injection. The abstract binding maps the fragment
 * class to its subcomponent factory, and that factory yields an AndroidInjector whose inject call
 * fills the fragment's fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.testguru.TestGuruDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeTestGuruDetailsFragment.TestGuruDetailsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeTestGuruDetailsFragment {
    private FragmentModule_ContributeTestGuruDetailsFragment() {}

    /**
     * No body is needed: the declared Factory already is an AndroidInjector.Factory, so it is
     * exposed under the wider type.
     */
    @Binds
    @IntoMap
    @ClassKey(TestGuruDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        TestGuruDetailsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface TestGuruDetailsFragmentSubcomponent extends AndroidInjector<TestGuruDetailsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TestGuruDetailsFragment> {}
    }
}
