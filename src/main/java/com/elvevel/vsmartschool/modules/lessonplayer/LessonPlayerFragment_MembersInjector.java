/*
 * Puts an AppPreference, a ConnectionUtility and a ViewModelFactory into a LessonPlayerFragment.
 * Each is held as a Provider and resolved only when injectMembers runs, which takes one value per
 * provider and passes it to the matching static inject method. Those methods just assign a field,
 * so code that already has a value can set any one of them alone.
 */
package com.elvevel.vsmartschool.modules.lessonplayer;

import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing LessonPlayerFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class LessonPlayerFragment_MembersInjector implements MembersInjector<LessonPlayerFragment> {
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Only stores the providers; building an injector resolves none of them.
   */
  public LessonPlayerFragment_MembersInjector(
      Provider<AppPreference> appPreferenceProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LessonPlayerFragment> create(
      Provider<AppPreference> appPreferenceProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LessonPlayerFragment_MembersInjector(appPreferenceProvider, connectionUtilityProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LessonPlayerFragment instance) {
    // Assignment order is preference, connection utility, then factory. A throwing get() leaves
    // the later fields unset, and each injection fetches new values from the providers.
    injectAppPreference(instance, appPreferenceProvider.get());
    injectConnectionUtility(instance, connectionUtilityProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAppPreference(LessonPlayerFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }

  public static void injectConnectionUtility(LessonPlayerFragment instance,
      ConnectionUtility connectionUtility) {
    instance.connectionUtility = connectionUtility;
  }

  public static void injectViewModelFactory(LessonPlayerFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
