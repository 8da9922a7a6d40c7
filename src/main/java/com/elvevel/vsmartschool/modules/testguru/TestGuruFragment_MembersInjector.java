/*
 * Fills the viewModelFactory field of a TestGuruFragment. The value is read from the provider each
 * time injectMembers runs and is assigned through a static helper that does no null check.
 */
package com.elvevel.vsmartschool.modules.testguru;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestGuruFragment_MembersInjector implements MembersInjector<TestGuruFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TestGuruFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TestGuruFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TestGuruFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TestGuruFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Being public and static, it can set the field from any factory a caller supplies; the direct
   * write compiles only while the fragment's field is not private.
   */
  public static void injectViewModelFactory(TestGuruFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
