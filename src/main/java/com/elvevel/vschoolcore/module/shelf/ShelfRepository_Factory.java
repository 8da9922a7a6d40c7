/*
 * Supplies ShelfRepository objects from seven providers: preferences, an Android Context, school
 * and summer ApolloClient instances, a BookListDao, a connection helper and a FolderManager.
 * Create or the constructor stores the providers, and get draws one value from each in that order
 * and passes them through newInstance to the repository constructor. Nothing is built until get
 * runs, and sharing between repositories depends on the providers given. The two ApolloClient
 * providers share a type, so their relative order is the only thing that keeps them apart.
 */
package com.elvevel.vschoolcore.module.shelf;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.BookListDao;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelfRepository_Factory implements Factory<ShelfRepository> {
  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * The context provider decides which Android Context the repository receives; this factory does
   * not choose between application and activity contexts.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApolloClient> apolloClientSchoolProvider;

  /**
   * This must follow the school client provider in all three parameter lists, because a swap still
   * type-checks.
   */
  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<BookListDao> bookListDaoProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  private final Provider<FolderManager> folderManagerProvider;

  public ShelfRepository_Factory(Provider<AppPreference> appPreferenceProvider,
      Provider<Context> contextProvider, Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider, Provider<BookListDao> bookListDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.contextProvider = contextProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
    this.bookListDaoProvider = bookListDaoProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
    this.folderManagerProvider = folderManagerProvider;
  }

  @Override
  public ShelfRepository get() {
    // All seven providers are queried on every call, so a provider without scope yields new
    // dependencies for each repository built.
    return newInstance(appPreferenceProvider.get(), contextProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), bookListDaoProvider.get(), connectionUtilityProvider.get(), folderManagerProvider.get());
  }

  public static ShelfRepository_Factory create(Provider<AppPreference> appPreferenceProvider,
      Provider<Context> contextProvider, Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider, Provider<BookListDao> bookListDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider) {
    return new ShelfRepository_Factory(appPreferenceProvider, contextProvider, apolloClientSchoolProvider, apolloClientSummerProvider, bookListDaoProvider, connectionUtilityProvider, folderManagerProvider);
  }

  public static ShelfRepository newInstance(AppPreference appPreference, Context context,
      ApolloClient apolloClientSchool, ApolloClient apolloClientSummer, BookListDao bookListDao,
      ConnectionUtility connectionUtility, FolderManager folderManager) {
    // The argument order matches the repository constructor, so adding or reordering a dependency
    // there means updating this call, get and create together.
    return new ShelfRepository(appPreference, context, apolloClientSchool, apolloClientSummer, bookListDao, connectionUtility, folderManager);
  }
}
