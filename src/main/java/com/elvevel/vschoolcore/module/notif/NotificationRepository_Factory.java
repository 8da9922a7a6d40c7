/*
 * Supplies NotificationRepository objects from four providers. The constructor or create stores
 * the providers, get draws one value from each, and newInstance passes those values to the
 * repository constructor. No repository exists until get is called. Every get call asks each
 * provider again, so whether repositories share preferences, clients or the connection helper
 * depends on the providers given.
 */
package com.elvevel.vschoolcore.module.notif;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<ApolloClient> apolloClientSchoolProvider;

  /**
   * This has the same type as the school client provider, so the compiler cannot catch the two
   * being swapped; in every parameter list here the school client must stay before the summer one.
   */
  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public NotificationRepository_Factory(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  @Override
  public NotificationRepository get() {
    // A null provider is stored without a check and only fails here, with a NullPointerException
    // when its get is called.
    return newInstance(appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), connectionUtilityProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new NotificationRepository_Factory(appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, connectionUtilityProvider);
  }

  public static NotificationRepository newInstance(AppPreference appPreference,
      ApolloClient apolloClientSchool, ApolloClient apolloClientSummer,
      ConnectionUtility connectionUtility) {
    // Takes ready values instead of providers, so hand wiring or tests can build a repository
    // without any providers; the argument order must match the repository constructor.
    return new NotificationRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility);
  }
}
