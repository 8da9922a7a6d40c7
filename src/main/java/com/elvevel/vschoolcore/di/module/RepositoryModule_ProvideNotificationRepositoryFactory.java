/*
 * Supplies a NotificationRepository to the dependency graph by pulling one value from each of four
 * providers and passing them to RepositoryModule.provideNotificationRepository. The constructor or
 * create stores the module and the providers. get resolves the providers and hands the values to
 * the static provideNotificationRepository, which rejects a null result. Nothing is cached here,
 * so every get call runs the module method again.
 */
package com.elvevel.vschoolcore.di.module;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.module.notif.NotificationRepository;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final RepositoryModule module;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Both client providers have the type Provider<ApolloClient>, so only their position in the
   * constructor keeps them apart. Swapping the two arguments still compiles but gives the module
   * the wrong clients.
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public RepositoryModule_ProvideNotificationRepositoryFactory(RepositoryModule module,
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
  public NotificationRepository get() {
    // The providers are resolved left to right. An exception thrown by any of them leaves get
    // before the module method is called.
    return provideNotificationRepository(module, appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), connectionUtilityProvider.get());
  }

  public static RepositoryModule_ProvideNotificationRepositoryFactory create(RepositoryModule module,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new RepositoryModule_ProvideNotificationRepositoryFactory(module, appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, connectionUtilityProvider);
  }

  public static NotificationRepository provideNotificationRepository(RepositoryModule instance,
      AppPreference appPreference, ApolloClient apolloClientSchool,
      ApolloClient apolloClientSummer, ConnectionUtility connectionUtility) {
    // checkNotNull throws a NullPointerException with this message when the module returns null;
    // otherwise it returns the repository unchanged.
    return Preconditions.checkNotNull(instance.provideNotificationRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility), "Cannot return null from a non-@Nullable @Provides method");
  }
}
