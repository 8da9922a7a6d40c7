/*
 * Writes four dependencies into a ShelfFragment: the constructor or create stores one provider for
 * each, and every injectMembers call asks each provider once and assigns the results through the
 * static setters. Each setter does a single plain assignment and can also be called on its own to
 * set one field.
 */
package com.elvevel.vsmartschool.modules.shelf;

import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing ShelfFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class ShelfFragment_MembersInjector implements MembersInjector<ShelfFragment> {
  /**
   * Providers are kept rather than their values, so each injectMembers call asks them again;
   * whether that yields a shared or a fresh object depends on the provider.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public ShelfFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  /**
   * Does nothing beyond the constructor; no provider is asked until injectMembers runs.
   */
  public static MembersInjector<ShelfFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new ShelfFragment_MembersInjector(viewModelFactoryProvider, connectionUtilityProvider, folderManagerProvider, appPreferenceProvider);
  }

  @Override
  public void injectMembers(ShelfFragment instance) {
    // A provider that throws stops the run and leaves the fields after it unassigned; no setter
    // reads another field, so the order changes nothing else.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConnectionUtility(instance, connectionUtilityProvider.get());
    injectFolderManager(instance, folderManagerProvider.get());
    injectAppPreference(instance, appPreferenceProvider.get());
  }

  /**
   * No null check: passing null stores null in the field.
   */
  public static void injectViewModelFactory(ShelfFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConnectionUtility(ShelfFragment instance,
      ConnectionUtility connectionUtility) {
    instance.connectionUtility = connectionUtility;
  }

  public static void injectFolderManager(ShelfFragment instance,
      FolderManager folderManager) {
    instance.folderManager = folderManager;
  }

  public static void injectAppPreference(ShelfFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }
}
