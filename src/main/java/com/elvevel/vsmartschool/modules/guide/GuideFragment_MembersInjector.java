/*
 * Puts a ViewModelFactory into a GuideFragment. create wraps the provider in a new injector, and
 * injectMembers asks that provider for a factory and passes it to the static
 * injectViewModelFactory. That method only assigns the field, so code that already holds a factory
 * can also call it directly.
 */
package com.elvevel.vsmartschool.modules.guide;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing GuideFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class GuideFragment_MembersInjector implements MembersInjector<GuideFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public GuideFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GuideFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new GuideFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GuideFragment instance) {
    // get() runs on every injection, so whether fragments share one factory depends on the
    // provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GuideFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
