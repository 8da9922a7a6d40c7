/*
 * Injects BulletinFragment's viewModelFactory. The provider given to the constructor or to create
 * is queried once per injectMembers call, and the static helper writes the result straight into
 * the field.
 */
package com.elvevel.vsmartschool.modules.bulletin;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BulletinFragment_MembersInjector implements MembersInjector<BulletinFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BulletinFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BulletinFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BulletinFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calling this again on the same fragment replaces the field with whatever the provider returns
   * next.
   */
  @Override
  public void injectMembers(BulletinFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BulletinFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
