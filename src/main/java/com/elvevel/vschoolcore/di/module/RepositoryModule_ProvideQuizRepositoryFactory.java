/*
 * Supplies a QuizRepository by resolving the preference, two client and connection providers and
 * feeding their values to RepositoryModule.provideQuizRepository. create and the constructor only
 * store the module and the providers. get does the resolving, and the static provideQuizRepository
 * adds the non-null check. Each get call asks every provider and the module again, so no instance
 * is kept by this class.
 */
package com.elvevel.vschoolcore.di.module;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.module.quiz.QuizRepository;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideQuizRepositoryFactory implements Factory<QuizRepository> {
  private final RepositoryModule module;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<ApolloClient> apolloClientSchoolProvider;

  /**
   * This provider has the same type as the school client provider above, and the two are told
   * apart only by argument order in the constructor and in create.
   */
  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public RepositoryModule_ProvideQuizRepositoryFactory(RepositoryModule module,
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
  public QuizRepository get() {
    // Arguments are evaluated in order, so appPreferenceProvider is asked first and
    // connectionUtilityProvider last.
    return provideQuizRepository(module, appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), connectionUtilityProvider.get());
  }

  public static RepositoryModule_ProvideQuizRepositoryFactory create(RepositoryModule module,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new RepositoryModule_ProvideQuizRepositoryFactory(module, appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, connectionUtilityProvider);
  }

  public static QuizRepository provideQuizRepository(RepositoryModule instance,
      AppPreference appPreference, ApolloClient apolloClientSchool,
      ApolloClient apolloClientSummer, ConnectionUtility connectionUtility) {
    // A null from the module method becomes a NullPointerException carrying this message rather
    // than a null repository.
    return Preconditions.checkNotNull(instance.provideQuizRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility), "Cannot return null from a non-@Nullable @Provides method");
  }
}
