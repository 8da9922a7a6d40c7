/*
 * Fills three fields of a TestGuruActivity: the Fragment-keyed DispatchingAndroidInjector, a
 * ViewModelFactory and a ConnectionUtility. injectMembers asks each stored provider for one value
 * and writes it through a matching static helper, in the order injector, factory, connection
 * utility; none of the writes depends on another. Values are assigned as returned, null included,
 * and a repeat injection overwrites all three fields.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz;

import androidx.fragment.app.Fragment;

import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TestGuruActivity_MembersInjector implements MembersInjector<TestGuruActivity> {
  /**
   * The dagger.android object that routes injection requests for Fragment instances; the activity
   * holds it so that the fragments it hosts can be injected.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public TestGuruActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  public static MembersInjector<TestGuruActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new TestGuruActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider, connectionUtilityProvider);
  }

  @Override
  public void injectMembers(TestGuruActivity instance) {
    // There are three separate get calls, so each provider's binding decides whether the activity
    // gets a shared or a fresh instance.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConnectionUtility(instance, connectionUtilityProvider.get());
  }

  public static void injectDispatchingAndroidInjector(TestGuruActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(TestGuruActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConnectionUtility(TestGuruActivity instance,
      ConnectionUtility connectionUtility) {
    instance.connectionUtility = connectionUtility;
  }
}
