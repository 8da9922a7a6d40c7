/*
 * Creates LessonListRepository for Dagger from an AppPreference and two ApolloClient instances.
 * Providers for the three are stored when the factory is made. get() resolves them in order and
 * passes them to newInstance, which calls the repository constructor.
 */
package com.elvevel.vschoolcore.module.lessonlist;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.pref.AppPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonListRepository_Factory implements Factory<LessonListRepository> {
  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * The two ApolloClient providers differ only by name and position. The school client must come
   * before the summer client in every constructor and newInstance call, because the types cannot
   * catch a swap.
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  public LessonListRepository_Factory(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
  }

  @Override
  public LessonListRepository get() {
    // All three providers are resolved before the repository is built. If any provider throws, no
    // repository is created and the exception reaches the caller.
    return newInstance(appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get());
  }

  public static LessonListRepository_Factory create(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider) {
    return new LessonListRepository_Factory(appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider);
  }

  public static LessonListRepository newInstance(AppPreference appPreference,
      ApolloClient apolloClientSchool, ApolloClient apolloClientSummer) {
    return new LessonListRepository(appPreference, apolloClientSchool, apolloClientSummer);
  }
}
