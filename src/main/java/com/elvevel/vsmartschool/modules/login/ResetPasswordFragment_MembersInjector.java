/*
 * Sets a ResetPasswordFragment's single view-model factory field, taking the value from the stored
 * Provider each time injectMembers runs.
 */
package com.elvevel.vsmartschool.modules.login;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordFragment_MembersInjector
    implements MembersInjector<ResetPasswordFragment> {

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ResetPasswordFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ResetPasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    // Each call asks the provider again, so repeated injection may replace the field with a
    // different object.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ResetPasswordFragment instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write, so the target field must stay non-private and visible from this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
