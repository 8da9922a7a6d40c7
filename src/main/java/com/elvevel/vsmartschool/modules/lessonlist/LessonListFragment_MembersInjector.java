/*
 * Puts an AppPreference and a ViewModelFactory into a LessonListFragment. injectMembers draws one
 * value from each stored provider and routes it through the static inject methods. Those methods
 * assign the fields directly and can also be called alone by code that already holds a value.
 */
package com.elvevel.vsmartschool.modules.lessonlist;

import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing LessonListFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class LessonListFragment_MembersInjector implements MembersInjector<LessonListFragment> {
  /**
   * Providers are kept rather than values, so nothing is resolved until an injection runs.
   */
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LessonListFragment_MembersInjector(
      Provider<AppPreference> appPreferenceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LessonListFragment> create(
      Provider<AppPreference> appPreferenceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LessonListFragment_MembersInjector(appPreferenceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LessonListFragment instance) {
    // AppPreference is set first; if its provider throws, viewModelFactory is left unassigned.
    injectAppPreference(instance, appPreferenceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAppPreference(LessonListFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }

  public static void injectViewModelFactory(LessonListFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
