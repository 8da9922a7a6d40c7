/*
 * Gives a TestGuruFilterMenuFragment its ViewModelFactory. injectMembers takes one value from the
 * stored provider and hands it to the static helper, which writes the fragment's field directly
 * without checking for null.
 */
package com.elvevel.vsmartschool.modules.testguru;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestGuruFilterMenuFragment_MembersInjector implements MembersInjector<TestGuruFilterMenuFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TestGuruFilterMenuFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TestGuruFilterMenuFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TestGuruFilterMenuFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TestGuruFilterMenuFragment instance) {
    // A fresh get runs on each call, so whether fragments share a factory is up to the provider's
    // binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TestGuruFilterMenuFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
