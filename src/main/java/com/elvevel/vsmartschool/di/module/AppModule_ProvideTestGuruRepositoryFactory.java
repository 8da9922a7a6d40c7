/*
 * Builds a TestGuruRepository for Dagger from an AppPreference, school and summer ApolloClient
 * instances and a ConnectionUtility. The provider fields are only resolved in get, which passes
 * all four to AppModule.provideTestGuruRepository through the static helper. The static create and
 * provideTestGuruRepository methods let the component build the factory or the value without going
 * through get.
 */
package com.elvevel.vsmartschool.di.module;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.module.testguru.TestGuruRepository;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTestGuruRepositoryFactory implements Factory<TestGuruRepository> {
  private final AppModule module;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<ApolloClient> apolloClientSchoolProvider;

  /**
   * This provider has the same type as the school client provider above. Swapping the two in the
   * constructor or in get would still compile but would pass the wrong client to the module.
   */
  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public AppModule_ProvideTestGuruRepositoryFactory(AppModule module,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.module = module;
    this.appPreferenceProvider = appPreferenceProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  @Override
  public TestGuruRepository get() {
    // Arguments must stay in the module method's order: preference, school client, summer client,
    // connection utility.
    return provideTestGuruRepository(module, appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), connectionUtilityProvider.get());
  }

  public static AppModule_ProvideTestGuruRepositoryFactory create(AppModule module,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new AppModule_ProvideTestGuruRepositoryFactory(module, appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, connectionUtilityProvider);
  }

  public static TestGuruRepository provideTestGuruRepository(AppModule instance,
      AppPreference appPreference, ApolloClient apolloClientSchool,
      ApolloClient apolloClientSummer, ConnectionUtility connectionUtility) {
    // A null repository from the module is rejected with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideTestGuruRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility), "Cannot return null from a non-@Nullable @Provides method");
  }
}
