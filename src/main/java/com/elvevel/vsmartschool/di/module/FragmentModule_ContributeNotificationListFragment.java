/*
 * Adds NotificationListFragment to the class-keyed map of AndroidInjector factories. Injecting a
 * NotificationListFragment looks up NotificationListFragment.class there, creates a
 * NotificationListFragmentSubcomponent for that instance through its Factory, and lets it fill the
 * fields.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.modules.notif.NotificationListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent with the parent graph; its factory builds the injector for
 * NotificationListFragment.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeNotificationListFragment {
    private FragmentModule_ContributeNotificationListFragment() {}

    /**
     * The Factory itself becomes the map value; a second entry keyed by
     * NotificationListFragment.class would be rejected as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(NotificationListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        NotificationListFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface NotificationListFragmentSubcomponent extends AndroidInjector<NotificationListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotificationListFragment> {}
    }
}
