/*
 * Registers WebinarListFragment for injection by binding its subcomponent factory into the map of
 * injector factories keyed by the fragment class, following the same pattern as the test screens.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.lessonwebinar.WebinarListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeWebinarListFragment.WebinarListFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWebinarListFragment {
    private FragmentModule_ContributeWebinarListFragment() {}

    @Binds
    @IntoMap
    @ClassKey(WebinarListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        WebinarListFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface WebinarListFragmentSubcomponent extends AndroidInjector<WebinarListFragment> {
        /**
         * Factory adds nothing of its own; the create method inherited from
         * AndroidInjector.Factory takes the fragment and returns its injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebinarListFragment> {}
    }
}
