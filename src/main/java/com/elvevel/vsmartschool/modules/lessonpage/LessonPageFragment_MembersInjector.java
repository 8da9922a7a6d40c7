/*
 * Puts a ConnectionUtility and a ViewModelFactory into a LessonPageFragment. The constructor and
 * create only store the two providers. Each call to injectMembers pulls a fresh value from both
 * and writes them through the static inject methods, which assign one field each and can be used
 * directly with values already obtained.
 */
package com.elvevel.vsmartschool.modules.lessonpage;

import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing LessonPageFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class LessonPageFragment_MembersInjector implements MembersInjector<LessonPageFragment> {
  private final Provider<ConnectionUtility> connectionUtilityProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LessonPageFragment_MembersInjector(
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.connectionUtilityProvider = connectionUtilityProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LessonPageFragment> create(
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LessonPageFragment_MembersInjector(connectionUtilityProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LessonPageFragment instance) {
    // ConnectionUtility goes in before the factory, so a failing get() for it leaves
    // viewModelFactory unset. Whether get() returns a new instance each time depends on the
    // provider.
    injectConnectionUtility(instance, connectionUtilityProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectConnectionUtility(LessonPageFragment instance,
      ConnectionUtility connectionUtility) {
    instance.connectionUtility = connectionUtility;
  }

  public static void injectViewModelFactory(LessonPageFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
