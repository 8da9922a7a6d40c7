/*
 * Puts a ViewModelFactory and a ConnectionUtility into a QuizFragment. Both providers are stored
 * unresolved. injectMembers fetches one value from each and writes it through the static inject
 * methods, which assign one field apiece and can also be called alone by code that already holds a
 * value.
 */
package com.elvevel.vsmartschool.modules.quiz;

import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing QuizFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class QuizFragment_MembersInjector implements MembersInjector<QuizFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public QuizFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  public static MembersInjector<QuizFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new QuizFragment_MembersInjector(viewModelFactoryProvider, connectionUtilityProvider);
  }

  @Override
  public void injectMembers(QuizFragment instance) {
    // The factory is set before the connection utility, so a throwing get() for it leaves
    // connectionUtility unassigned; each injection fetches values anew.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConnectionUtility(instance, connectionUtilityProvider.get());
  }

  public static void injectViewModelFactory(QuizFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConnectionUtility(QuizFragment instance,
      ConnectionUtility connectionUtility) {
    instance.connectionUtility = connectionUtility;
  }
}
