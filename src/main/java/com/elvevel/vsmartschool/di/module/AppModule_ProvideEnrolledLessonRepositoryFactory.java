/*
 * Assembles an EnrolledLessonRepository from preferences, two ApolloClient instances, the course
 * lesson and item type DAOs and a ConnectionUtility. All of these are drawn from providers at the
 * moment get runs. The constructor and create only keep the providers, so building the factory
 * resolves nothing, and each get call resolves every dependency again before calling
 * AppModule.provideEnrolledLessonRepository. A null repository from the module is rejected with a
 * NullPointerException.
 */
package com.elvevel.vsmartschool.di.module;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.db.dao.ItemTypeDao;
import com.elvevel.vschoolcore.module.myenrolledlesson.EnrolledLessonRepository;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEnrolledLessonRepositoryFactory implements Factory<EnrolledLessonRepository> {
  private final AppModule module;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Both Apollo client providers have the type Provider<ApolloClient>, so only argument position
   * tells the school client from the summer client. Swapping them in the constructor or in create
   * would still compile and would silently cross the two.
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<CourseLessonDao> courseLessonDaoProvider;

  private final Provider<ItemTypeDao> itemTypeDaoProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public AppModule_ProvideEnrolledLessonRepositoryFactory(AppModule module,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<ItemTypeDao> itemTypeDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.module = module;
    this.appPreferenceProvider = appPreferenceProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
    this.courseLessonDaoProvider = courseLessonDaoProvider;
    this.itemTypeDaoProvider = itemTypeDaoProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  @Override
  public EnrolledLessonRepository get() {
    // The school client is resolved before the summer client, and both before the DAOs, because
    // arguments are evaluated left to right. A provider that throws stops the call before the
    // module method runs.
    return provideEnrolledLessonRepository(module, appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), courseLessonDaoProvider.get(), itemTypeDaoProvider.get(), connectionUtilityProvider.get());
  }

  public static AppModule_ProvideEnrolledLessonRepositoryFactory create(AppModule module,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<ItemTypeDao> itemTypeDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new AppModule_ProvideEnrolledLessonRepositoryFactory(module, appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, courseLessonDaoProvider, itemTypeDaoProvider, connectionUtilityProvider);
  }

  public static EnrolledLessonRepository provideEnrolledLessonRepository(AppModule instance,
      AppPreference appPreference, ApolloClient apolloClientSchool,
      ApolloClient apolloClientSummer, CourseLessonDao courseLessonDao, ItemTypeDao itemTypeDao,
      ConnectionUtility connectionUtility) {
    // The six values are forwarded in the same order as the parameters. A null result from the
    // module is converted into a NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideEnrolledLessonRepository(appPreference, apolloClientSchool, apolloClientSummer, courseLessonDao, itemTypeDao, connectionUtility), "Cannot return null from a non-@Nullable @Provides method");
  }
}
