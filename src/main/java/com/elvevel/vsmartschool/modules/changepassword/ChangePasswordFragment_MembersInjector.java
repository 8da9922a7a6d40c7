/*
 * Supplies ChangePasswordFragment with a ViewModelFactory. create wraps the provider in a new
 * injector, and injectMembers gets one factory from it per call and assigns it to the fragment's
 * viewModelFactory field through the static setter.
 */
package com.elvevel.vsmartschool.modules.changepassword;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChangePasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The field is written with no null check, so a null factory reaches the fragment unchanged.
   */
  public static void injectViewModelFactory(ChangePasswordFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
