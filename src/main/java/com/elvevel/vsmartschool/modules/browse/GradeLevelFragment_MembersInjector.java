/*
 * Sets three fields of a GradeLevelFragment (its view model factory, connection receiver and app
 * preference) from three providers held since construction. On each call, injectMembers pulls one
 * value from each provider and passes it to the matching static setter. Each injection may
 * therefore get fresh objects or shared ones, depending on how the providers were bound.
 */
package com.elvevel.vsmartschool.modules.browse;

import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vsmartschool.di.ViewModelFactory;
import com.elvevel.vsmartschool.util.ConnectionReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GradeLevelFragment_MembersInjector implements MembersInjector<GradeLevelFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ConnectionReceiver> connectionReceiverProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * The constructor and create take the providers in the same order: view model factory,
   * connection receiver, app preference. Swapping two would not compile, since the provider types
   * differ.
   */
  public GradeLevelFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionReceiver> connectionReceiverProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.connectionReceiverProvider = connectionReceiverProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  public static MembersInjector<GradeLevelFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionReceiver> connectionReceiverProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new GradeLevelFragment_MembersInjector(viewModelFactoryProvider, connectionReceiverProvider, appPreferenceProvider);
  }

  @Override
  public void injectMembers(GradeLevelFragment instance) {
    // Fields are set in this fixed order, so if a provider throws, the later fields stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConnectionReceiver(instance, connectionReceiverProvider.get());
    injectAppPreference(instance, appPreferenceProvider.get());
  }

  public static void injectViewModelFactory(GradeLevelFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConnectionReceiver(GradeLevelFragment instance,
      ConnectionReceiver connectionReceiver) {
    instance.connectionReceiver = connectionReceiver;
  }

  public static void injectAppPreference(GradeLevelFragment instance, AppPreference appPreference) {
    instance.appPreference = appPreference;
  }
}
