/*
 * Gives a ReaderFragment its view-model factory: injectMembers asks the one provider for a factory
 * on each call and stores it through the static setter, which can also be called alone.
 */
package com.elvevel.vtreader.activity.school;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing ReaderFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class ReaderFragment_MembersInjector implements MembersInjector<ReaderFragment> {
  /**
   * The provider is kept rather than its value, so each injection asks again; whether the same
   * factory comes back depends on the provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReaderFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReaderFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ReaderFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReaderFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ReaderFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
