/*
 * Makes TestGuruFilterMenuFragment injectable by class. Its subcomponent factory is placed into a
 * map of injector factories under the key TestGuruFilterMenuFragment.class, and the subcomponent
 * built from it injects a single fragment instance.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.testguru.TestGuruFilterMenuFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent in the module annotation is what makes its Factory available to bind
 * below; without it the Factory type would have no binding.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeTestGuruFilterMenuFragment.TestGuruFilterMenuFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeTestGuruFilterMenuFragment {
    private FragmentModule_ContributeTestGuruFilterMenuFragment() {}

    @Binds
    @IntoMap
    @ClassKey(TestGuruFilterMenuFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        TestGuruFilterMenuFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface TestGuruFilterMenuFragmentSubcomponent extends AndroidInjector<TestGuruFilterMenuFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TestGuruFilterMenuFragment> {}
    }
}
