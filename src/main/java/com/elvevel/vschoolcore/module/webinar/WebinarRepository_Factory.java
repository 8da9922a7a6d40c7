/*
 * Supplies WebinarRepository objects from five providers. The constructor only stores them. Every
 * get() call resolves all five, in the order of the constructor parameters, and hands the values
 * to newInstance. create() is a static shortcut for the constructor, and newInstance builds a
 * repository from ready values without touching any provider.
 */
package com.elvevel.vschoolcore.module.webinar;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.UserDao;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebinarRepository_Factory implements Factory<WebinarRepository> {
  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * The school and summer clients share the type Provider<ApolloClient>, so only parameter
   * position tells them apart. Swapping them in a call to create or to the constructor still
   * compiles, but gives the repository the other client in each role.
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public WebinarRepository_Factory(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider, Provider<UserDao> userDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
    this.userDaoProvider = userDaoProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  @Override
  public WebinarRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in this order on each
    // call. Whether a call yields a fresh object or a shared one depends on how each provider is
    // bound.
    return newInstance(appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), userDaoProvider.get(), connectionUtilityProvider.get());
  }

  public static WebinarRepository_Factory create(
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider, Provider<UserDao> userDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new WebinarRepository_Factory(appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, userDaoProvider, connectionUtilityProvider);
  }

  public static WebinarRepository newInstance(AppPreference appPreference,
      ApolloClient apolloClientSchool, ApolloClient apolloClientSummer, UserDao userDao,
      ConnectionUtility connectionUtility) {
    return new WebinarRepository(appPreference, apolloClientSchool, apolloClientSummer, userDao, connectionUtility);
  }
}
