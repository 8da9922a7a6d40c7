/*
 * Puts a ViewModelFactory into an OnBoardingFragment. The injector stores the provider, and each
 * injectMembers call takes a factory from it and writes it through the static
 * injectViewModelFactory. That method only assigns the field and can be called directly by code
 * that already has a factory.
 */
package com.elvevel.vsmartschool.modules.onboarding;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing OnBoardingFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class OnBoardingFragment_MembersInjector implements MembersInjector<OnBoardingFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OnBoardingFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnBoardingFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OnBoardingFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnBoardingFragment instance) {
    // get() is called per injection, so a provider that is not scoped yields a new factory each
    // time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OnBoardingFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
