/*
 * Supplies ProfileRepository objects from providers of preferences, two ApolloClient instances and
 * a UserDao. Each get call draws a fresh value from every provider and hands the values through
 * newInstance to the repository constructor. The two clients share a type and are told apart only
 * by their position, school before summer.
 */
package com.elvevel.vschoolcore.module.profile;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.UserDao;
import com.elvevel.vschoolcore.pref.AppPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  /**
   * The provider of the UserDao is held like the others; its value is only fetched when get runs,
   * so the database need not be open when this factory is built.
   */
  private final Provider<UserDao> userDaoProvider;

  public ProfileRepository_Factory(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider, Provider<UserDao> userDaoProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public ProfileRepository get() {
    // Providers are read left to right in constructor order, and one repository is built per call.
    return newInstance(appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), userDaoProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider, Provider<UserDao> userDaoProvider) {
    return new ProfileRepository_Factory(appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, userDaoProvider);
  }

  public static ProfileRepository newInstance(AppPreference appPreference,
      ApolloClient apolloClientSchool, ApolloClient apolloClientSummer, UserDao userDao) {
    // Positional mix-ups between the two ApolloClient arguments compile cleanly, so any reorder of
    // the repository constructor must be mirrored here.
    return new ProfileRepository(appPreference, apolloClientSchool, apolloClientSummer, userDao);
  }
}
