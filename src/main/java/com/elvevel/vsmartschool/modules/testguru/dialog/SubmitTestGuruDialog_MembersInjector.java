/*
 * Injects the ViewModelFactory of a SubmitTestGuruDialog. The stored provider is asked for a value
 * on each injectMembers call, and the static helper assigns it to the dialog's field with no null
 * check.
 */
package com.elvevel.vsmartschool.modules.testguru.dialog;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitTestGuruDialog_MembersInjector implements MembersInjector<SubmitTestGuruDialog> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SubmitTestGuruDialog_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SubmitTestGuruDialog> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    // Only stores the provider; no value is fetched until injectMembers runs.
    return new SubmitTestGuruDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SubmitTestGuruDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SubmitTestGuruDialog instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
