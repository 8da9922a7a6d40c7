/*
 * Builds a LessonPageRepository for Dagger from seven dependencies, each held as a Provider and
 * resolved only when get is called. get takes one instance from every provider, in declared order,
 * and passes them to AppModule.provideLessonPageRespository through the static helper, which also
 * rejects a null result. The static create and provide methods let callers build the factory, or
 * the repository itself, without an existing instance.
 */
package com.elvevel.vsmartschool.di.module;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.db.dao.ItemTypeDao;
import com.elvevel.vschoolcore.module.lessonpage.LessonPageRepository;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLessonPageRespositoryFactory implements Factory<LessonPageRepository> {
  private final AppModule module;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Two providers share the ApolloClient type, so the graph must tell them apart. Swapping the
   * school and summer providers here or in the constructor would still compile but would give the
   * module the wrong client.
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<CourseLessonDao> courseLessonDaoProvider;

  private final Provider<ItemTypeDao> itemTypeDaoProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  private final Provider<FolderManager> folderManagerProvider;

  public AppModule_ProvideLessonPageRespositoryFactory(AppModule module,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<ItemTypeDao> itemTypeDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider) {
    this.module = module;
    this.appPreferenceProvider = appPreferenceProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
    this.courseLessonDaoProvider = courseLessonDaoProvider;
    this.itemTypeDaoProvider = itemTypeDaoProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
    this.folderManagerProvider = folderManagerProvider;
  }

  @Override
  public LessonPageRepository get() {
    // Providers are resolved left to right on every call, so each get may receive new dependencies
    // unless their bindings are scoped. The argument order must match the module method's
    // parameter order exactly.
    return provideLessonPageRespository(module, appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), courseLessonDaoProvider.get(), itemTypeDaoProvider.get(), connectionUtilityProvider.get(), folderManagerProvider.get());
  }

  public static AppModule_ProvideLessonPageRespositoryFactory create(AppModule module,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<ItemTypeDao> itemTypeDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider) {
    return new AppModule_ProvideLessonPageRespositoryFactory(module, appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, courseLessonDaoProvider, itemTypeDaoProvider, connectionUtilityProvider, folderManagerProvider);
  }

  /**
   * Static entry point for callers that already hold the resolved dependencies. It passes them on
   * unchanged and throws a NullPointerException with this message if the module returns null.
   */
  public static LessonPageRepository provideLessonPageRespository(AppModule instance,
      AppPreference appPreference, ApolloClient apolloClientSchool,
      ApolloClient apolloClientSummer, CourseLessonDao courseLessonDao, ItemTypeDao itemTypeDao,
      ConnectionUtility connectionUtility, FolderManager folderManager) {
    return Preconditions.checkNotNull(instance.provideLessonPageRespository(appPreference, apolloClientSchool, apolloClientSummer, courseLessonDao, itemTypeDao, connectionUtility, folderManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
