/*
 * Supplies a StartTestGuruDialog with its ViewModelFactory. The provider kept at construction is
 * queried once per injectMembers call, and the result is written straight into the dialog's field.
 */
package com.elvevel.vsmartschool.modules.testguru.dialog;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartTestGuruDialog_MembersInjector implements MembersInjector<StartTestGuruDialog> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public StartTestGuruDialog_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StartTestGuruDialog> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new StartTestGuruDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StartTestGuruDialog instance) {
    // Nothing is cached here, so a second injection of the same dialog replaces the field with
    // whatever the provider returns at that point.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(StartTestGuruDialog instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
