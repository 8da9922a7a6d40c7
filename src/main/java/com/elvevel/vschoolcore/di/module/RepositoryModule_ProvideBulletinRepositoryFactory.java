/*
 * Supplies a BulletinRepository built from four inputs: an AppPreference, two ApolloClient
 * instances and a ConnectionUtility. Each is read from its own provider on get() and passed to
 * RepositoryModule.provideBulletinRepository. Both clients share the type ApolloClient, so the
 * factory cannot tell them apart by type. The component decides which binding feeds each provider,
 * and the argument order is what keeps school and summer from being swapped. The null check on the
 * module's result matches the other factories here.
 */
package com.elvevel.vschoolcore.di.module;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.module.bulletin.BulletinRepository;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBulletinRepositoryFactory implements Factory<BulletinRepository> {
  private final RepositoryModule module;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Must be wired to the school client binding. It has the same type as the summer provider next
   * to it, so passing the two in the wrong order compiles and runs but hands the repository the
   * wrong client.
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public RepositoryModule_ProvideBulletinRepositoryFactory(RepositoryModule module,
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
  public BulletinRepository get() {
    // Providers are resolved left to right: preference, school client, summer client, then
    // connection utility.
    return provideBulletinRepository(module, appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), connectionUtilityProvider.get());
  }

  public static RepositoryModule_ProvideBulletinRepositoryFactory create(RepositoryModule module,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new RepositoryModule_ProvideBulletinRepositoryFactory(module, appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, connectionUtilityProvider);
  }

  public static BulletinRepository provideBulletinRepository(RepositoryModule instance,
      AppPreference appPreference, ApolloClient apolloClientSchool, ApolloClient apolloClientSummer,
      ConnectionUtility connectionUtility) {
    return Preconditions.checkNotNull(instance.provideBulletinRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility), "Cannot return null from a non-@Nullable @Provides method");
  }
}
