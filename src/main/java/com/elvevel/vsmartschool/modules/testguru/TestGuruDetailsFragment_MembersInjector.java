/*
 * Sets the two injected fields of a TestGuruDetailsFragment. injectMembers takes one
 * ViewModelFactory and one ConnectionUtility from the providers given at construction and writes
 * each through a static helper. The helpers assign the fields directly with no null check, so
 * whatever a provider returns, null included, ends up in the fragment.
 */
package com.elvevel.vsmartschool.modules.testguru;

import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestGuruDetailsFragment_MembersInjector implements MembersInjector<TestGuruDetailsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public TestGuruDetailsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  /**
   * Has the same effect as the constructor: it only keeps the providers and calls get on neither.
   */
  public static MembersInjector<TestGuruDetailsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new TestGuruDetailsFragment_MembersInjector(viewModelFactoryProvider, connectionUtilityProvider);
  }

  @Override
  public void injectMembers(TestGuruDetailsFragment instance) {
    // get runs on every injection, so each provider's own binding decides whether two fragments
    // share one instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConnectionUtility(instance, connectionUtilityProvider.get());
  }

  public static void injectViewModelFactory(TestGuruDetailsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConnectionUtility(TestGuruDetailsFragment instance,
      ConnectionUtility connectionUtility) {
    instance.connectionUtility = connectionUtility;
  }
}
