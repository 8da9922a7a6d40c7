/*
 * Builds a TestGuruPlayerRepository for Dagger from an AppPreference, two ApolloClient instances
 * and a ConnectionUtility. get resolves the four providers and passes the results to
 * AppModule.provideTestGuruPlayerRepository through the static helper, which rejects a null
 * result. It takes the same inputs as the TestGuruRepository factory, so the two bindings differ
 * only in which module method builds them.
 */
package com.elvevel.vsmartschool.di.module;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.module.testguru.TestGuruPlayerRepository;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTestGuruPlayerRepositoryFactory implements Factory<TestGuruPlayerRepository> {
  private final AppModule module;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * The school and summer clients share one type, so the graph must tell them apart. The order in
   * which they are passed must match the module method's parameters, because Java cannot catch a
   * swap.
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public AppModule_ProvideTestGuruPlayerRepositoryFactory(AppModule module,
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
  public TestGuruPlayerRepository get() {
    // Each call resolves all four providers, so unscoped clients or preferences may be created
    // again for each repository.
    return provideTestGuruPlayerRepository(module, appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), connectionUtilityProvider.get());
  }

  public static AppModule_ProvideTestGuruPlayerRepositoryFactory create(AppModule module,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new AppModule_ProvideTestGuruPlayerRepositoryFactory(module, appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, connectionUtilityProvider);
  }

  public static TestGuruPlayerRepository provideTestGuruPlayerRepository(AppModule instance,
      AppPreference appPreference, ApolloClient apolloClientSchool,
      ApolloClient apolloClientSummer, ConnectionUtility connectionUtility) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideTestGuruPlayerRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility), "Cannot return null from a non-@Nullable @Provides method");
  }
}
