/*
 * Puts four collaborators into a BookDetailsFragment: an AppPreference, a ViewModelFactory, a
 * ConnectionUtility and a FolderManager. The injector holds a Provider for each and resolves none
 * until injectMembers runs. That method takes one value from every provider and hands it to the
 * matching static inject method. Each static method only assigns its field, so a caller with a
 * value in hand can set one field without touching the others.
 */
package com.elvevel.vsmartschool.modules.shelf;

import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing BookDetailsFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class BookDetailsFragment_MembersInjector implements MembersInjector<BookDetailsFragment> {
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  private final Provider<FolderManager> folderManagerProvider;

  /**
   * Only stores the four providers; constructing the injector resolves nothing.
   */
  public BookDetailsFragment_MembersInjector(
      Provider<AppPreference> appPreferenceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
    this.folderManagerProvider = folderManagerProvider;
  }

  public static MembersInjector<BookDetailsFragment> create(
      Provider<AppPreference> appPreferenceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider) {
    // Argument order matches the constructor; all four Provider types differ, so a swap would not
    // compile.
    return new BookDetailsFragment_MembersInjector(appPreferenceProvider, viewModelFactoryProvider, connectionUtilityProvider, folderManagerProvider);
  }

  @Override
  public void injectMembers(BookDetailsFragment instance) {
    // Fields are set in this order, each from a fresh get(). If one provider throws, the fields
    // after it stay unassigned while earlier ones keep their new values.
    injectAppPreference(instance, appPreferenceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConnectionUtility(instance, connectionUtilityProvider.get());
    injectFolderManager(instance, folderManagerProvider.get());
  }

  public static void injectAppPreference(BookDetailsFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }

  public static void injectViewModelFactory(BookDetailsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConnectionUtility(BookDetailsFragment instance,
      ConnectionUtility connectionUtility) {
    instance.connectionUtility = connectionUtility;
  }

  public static void injectFolderManager(BookDetailsFragment instance,
      FolderManager folderManager) {
    instance.folderManager = folderManager;
  }
}
