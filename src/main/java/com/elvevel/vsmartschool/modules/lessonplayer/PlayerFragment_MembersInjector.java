/*
 * Puts a ViewModelFactory, an AppPreference and a ConnectionUtility into a PlayerFragment. create
 * and the constructor keep the three providers. injectMembers resolves each provider once per
 * call, in declaration order, and writes the result through a static inject method that only
 * assigns the field. The static methods also let a caller set one field from a value it already
 * holds.
 */
package com.elvevel.vsmartschool.modules.lessonplayer;

import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing PlayerFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public PlayerFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  public static MembersInjector<PlayerFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    // Arguments keep the constructor's order; since the three Provider types differ, a swap would
    // not compile.
    return new PlayerFragment_MembersInjector(viewModelFactoryProvider, appPreferenceProvider, connectionUtilityProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    // If a provider throws here, fields assigned earlier keep their new values and later ones stay
    // as they were.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppPreference(instance, appPreferenceProvider.get());
    injectConnectionUtility(instance, connectionUtilityProvider.get());
  }

  public static void injectViewModelFactory(PlayerFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppPreference(PlayerFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }

  public static void injectConnectionUtility(PlayerFragment instance,
      ConnectionUtility connectionUtility) {
    instance.connectionUtility = connectionUtility;
  }
}
