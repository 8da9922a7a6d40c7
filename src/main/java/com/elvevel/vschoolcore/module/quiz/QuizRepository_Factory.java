/*
 * Supplies QuizRepository objects from providers of preferences, a school and a summer
 * ApolloClient, and a connection helper. The constructor or create keeps the providers, and get
 * pulls one value from each and builds the repository through newInstance. Since both clients have
 * the same type, only their order in each parameter list keeps them apart.
 */
package com.elvevel.vschoolcore.module.quiz;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizRepository_Factory implements Factory<QuizRepository> {
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<ApolloClient> apolloClientSchoolProvider;

  /**
   * The summer client provider must stay in the third position of every parameter list; a swap
   * with the school provider would still compile.
   */
  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public QuizRepository_Factory(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  @Override
  public QuizRepository get() {
    // Each call fetches all four values again and returns a distinct repository.
    return newInstance(appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), connectionUtilityProvider.get());
  }

  public static QuizRepository_Factory create(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new QuizRepository_Factory(appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, connectionUtilityProvider);
  }

  public static QuizRepository newInstance(AppPreference appPreference,
      ApolloClient apolloClientSchool, ApolloClient apolloClientSummer,
      ConnectionUtility connectionUtility) {
    // This is usable without Dagger, taking plain instances in the same order as the repository
    // constructor.
    return new QuizRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility);
  }
}
