/*
 * Sets EditProfileFragment's viewModelFactory field. injectMembers takes one ViewModelFactory from
 * the provider per call and passes it to the static injectViewModelFactory, which assigns it. Code
 * that reads viewModelFactory before injectMembers runs finds it unset.
 */
package com.elvevel.vsmartschool.modules.editprofile;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing EditProfileFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public EditProfileFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new EditProfileFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    // The provider is asked on every call, so injecting the same fragment twice replaces the field
    // with whatever the provider returns next.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EditProfileFragment instance,
      ViewModelFactory viewModelFactory) {
    // A plain field write with no null check, so a null argument is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
