/*
 * Assembles HomeRepository for Dagger from seven dependencies: preferences, two ApolloClient
 * instances, an API URL string, two DAOs and a connection helper. Each dependency is held as a
 * Provider. get() resolves all seven in turn and forwards them to newInstance, which calls the
 * constructor in the same argument order. create() and the constructor only store the providers,
 * so nothing is resolved until get() runs.
 */
package com.elvevel.vschoolcore.module.home;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.BookListDao;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Two providers share the ApolloClient type, so only their position keeps them apart. Swapping
   * them in any call here would hand the school client where the summer one is expected, and no
   * type error would appear.
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  /**
   * A plain String dependency, so the type alone does not describe it. It is fed into the
   * repository constructor as the apiUrl argument.
   */
  private final Provider<String> apiUrlProvider;

  private final Provider<CourseLessonDao> lessonDaoProvider;

  private final Provider<BookListDao> bookListDaoProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public HomeRepository_Factory(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider, Provider<String> apiUrlProvider,
      Provider<CourseLessonDao> lessonDaoProvider, Provider<BookListDao> bookListDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
    this.apiUrlProvider = apiUrlProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.bookListDaoProvider = bookListDaoProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  @Override
  public HomeRepository get() {
    // The order of the get() calls matches the newInstance parameter list exactly. Each call may
    // build or fetch an object, so one factory get() can trigger construction of all seven
    // dependencies.
    return newInstance(appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), apiUrlProvider.get(), lessonDaoProvider.get(), bookListDaoProvider.get(), connectionUtilityProvider.get());
  }

  public static HomeRepository_Factory create(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider, Provider<String> apiUrlProvider,
      Provider<CourseLessonDao> lessonDaoProvider, Provider<BookListDao> bookListDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new HomeRepository_Factory(appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, apiUrlProvider, lessonDaoProvider, bookListDaoProvider, connectionUtilityProvider);
  }

  public static HomeRepository newInstance(AppPreference appPreference,
      ApolloClient apolloClientSchool, ApolloClient apolloClientSummer, String apiUrl,
      CourseLessonDao lessonDao, BookListDao bookListDao, ConnectionUtility connectionUtility) {
    return new HomeRepository(appPreference, apolloClientSchool, apolloClientSummer, apiUrl, lessonDao, bookListDao, connectionUtility);
  }
}
