/*
 * Supplies a ShelfRepository by resolving seven providers (preferences, a Context, two GraphQL
 * clients, a book-list DAO, connectivity and folder handling) and passing their values to
 * RepositoryModule.provideShelfRepository. The constructor or create only records the module and
 * the providers. get resolves all of them in declaration order and delegates to the static
 * provideShelfRepository, which throws if the module returns null. No result is cached, so each
 * get call reaches the module anew.
 */
package com.elvevel.vschoolcore.di.module;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.BookListDao;
import com.elvevel.vschoolcore.module.shelf.ShelfRepository;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideShelfRepositoryFactory implements Factory<ShelfRepository> {
  private final RepositoryModule module;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApolloClient> apolloClientSchoolProvider;

  /**
   * The two ApolloClient providers share a type. Only their order, school before summer, in the
   * constructor, create and the module call keeps them distinct.
   */
  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<BookListDao> bookListDaoProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  private final Provider<FolderManager> folderManagerProvider;

  public RepositoryModule_ProvideShelfRepositoryFactory(RepositoryModule module,
      Provider<AppPreference> appPreferenceProvider, Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<BookListDao> bookListDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider) {
    this.module = module;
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
    // Each get call invokes all seven provider get methods exactly once, left to right. A failure
    // in, for example, bookListDaoProvider stops the call before folderManagerProvider is asked.
    return provideShelfRepository(module, appPreferenceProvider.get(), contextProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), bookListDaoProvider.get(), connectionUtilityProvider.get(), folderManagerProvider.get());
  }

  public static RepositoryModule_ProvideShelfRepositoryFactory create(RepositoryModule module,
      Provider<AppPreference> appPreferenceProvider, Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<BookListDao> bookListDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider) {
    return new RepositoryModule_ProvideShelfRepositoryFactory(module, appPreferenceProvider, contextProvider, apolloClientSchoolProvider, apolloClientSummerProvider, bookListDaoProvider, connectionUtilityProvider, folderManagerProvider);
  }

  /**
   * Callers that already hold the seven dependencies can use this static method directly, with no
   * providers. The null check still applies.
   */
  public static ShelfRepository provideShelfRepository(RepositoryModule instance,
      AppPreference appPreference, Context context, ApolloClient apolloClientSchool,
      ApolloClient apolloClientSummer, BookListDao bookListDao,
      ConnectionUtility connectionUtility, FolderManager folderManager) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideShelfRepository(appPreference, context, apolloClientSchool, apolloClientSummer, bookListDao, connectionUtility, folderManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
