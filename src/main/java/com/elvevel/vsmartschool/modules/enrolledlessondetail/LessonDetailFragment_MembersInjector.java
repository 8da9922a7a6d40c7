/*
 * Sets LessonDetailFragment's viewModelFactory field. injectMembers takes one ViewModelFactory
 * from the provider per call and passes it to the static injectViewModelFactory, which assigns it.
 * Code that reads viewModelFactory before injectMembers runs finds it unset.
 */
package com.elvevel.vsmartschool.modules.enrolledlessondetail;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing LessonDetailFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class LessonDetailFragment_MembersInjector implements MembersInjector<LessonDetailFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LessonDetailFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LessonDetailFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LessonDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LessonDetailFragment instance) {
    // The provider is asked on every call, so injecting the same fragment twice replaces the field
    // with whatever the provider returns next.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LessonDetailFragment instance,
      ViewModelFactory viewModelFactory) {
    // A plain field write with no null check, so a null argument is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
