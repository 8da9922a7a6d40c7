/*
 * Adds TestGuruFragment to the class-keyed map of AndroidInjector factories. A request to inject
 * that fragment class finds this subcomponent's factory, creates the subcomponent and injects the
 * fragment through it.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.testguru.TestGuruFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeTestGuruFragment.TestGuruFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeTestGuruFragment {
    private FragmentModule_ContributeTestGuruFragment() {}

    /**
     * The map's value type is a wildcard factory, so entries for different fragment classes can
     * share one map.
     */
    @Binds
    @IntoMap
    @ClassKey(TestGuruFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        TestGuruFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface TestGuruFragmentSubcomponent extends AndroidInjector<TestGuruFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TestGuruFragment> {}
    }
}
