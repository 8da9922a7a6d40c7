/*
 * Fills FilterMenuFragment's viewModelFactory field. On each call, injectMembers asks the stored
 * provider for a ViewModelFactory and hands it to the static setter, which writes the field
 * directly.
 */
package com.elvevel.vsmartschool.modules.bottomsheetdialog;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterMenuFragment_MembersInjector implements MembersInjector<FilterMenuFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FilterMenuFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FilterMenuFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FilterMenuFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FilterMenuFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The setter is static so the value can be set without an injector instance; it assigns the
   * field as given, null included, with no check.
   */
  public static void injectViewModelFactory(FilterMenuFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
