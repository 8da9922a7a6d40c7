/*
 * Puts three collaborators into a HomeFragment: a ViewModelFactory, a ConnectionUtility and an
 * AppPreference. The injector holds one Provider per field and resolves none of them until
 * injectMembers runs. That method takes one value from each provider and hands it to the matching
 * static inject method. Each static method only assigns its field, so code that holds a value can
 * set one field without the others.
 */
package com.elvevel.vsmartschool.modules.home;

import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing HomeFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public HomeFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<AppPreference> appPreferenceProvider) {
    // Parameter order matches the constructor; the three Provider types differ, so a swapped
    // argument fails to compile.
    return new HomeFragment_MembersInjector(viewModelFactoryProvider, connectionUtilityProvider, appPreferenceProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Fields are set in this order, each from its own get(); if one provider throws, the fields
    // after it stay unassigned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConnectionUtility(instance, connectionUtilityProvider.get());
    injectAppPreference(instance, appPreferenceProvider.get());
  }

  public static void injectViewModelFactory(HomeFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConnectionUtility(HomeFragment instance,
      ConnectionUtility connectionUtility) {
    instance.connectionUtility = connectionUtility;
  }

  public static void injectAppPreference(HomeFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }
}
