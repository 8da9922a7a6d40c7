/*
 * Builds LessonPageRepository for Dagger out of seven dependencies: preferences, two ApolloClient
 * instances, the course-lesson and item-type DAOs, a connection helper and a folder manager. The
 * providers are only stored when the factory is made, through either the constructor or create().
 * get() resolves each provider in parameter order and passes the results to newInstance, which
 * invokes the constructor. Calling newInstance directly skips the providers entirely.
 */
package com.elvevel.vschoolcore.module.lessonpage;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.db.dao.ItemTypeDao;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonPageRepository_Factory implements Factory<LessonPageRepository> {
  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * The school and summer clients share the ApolloClient type, so the compiler cannot catch them
   * being swapped. Their position must stay the same in the constructor, in get() and in
   * newInstance.
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<CourseLessonDao> courseLessonDaoProvider;

  private final Provider<ItemTypeDao> itemTypeDaoProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  private final Provider<FolderManager> folderManagerProvider;

  public LessonPageRepository_Factory(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<ItemTypeDao> itemTypeDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider) {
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
    // One get() resolves all seven providers before the repository exists. If any provider throws,
    // no repository is created and the exception reaches the caller.
    return newInstance(appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), courseLessonDaoProvider.get(), itemTypeDaoProvider.get(), connectionUtilityProvider.get(), folderManagerProvider.get());
  }

  public static LessonPageRepository_Factory create(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<ItemTypeDao> itemTypeDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider) {
    return new LessonPageRepository_Factory(appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, courseLessonDaoProvider, itemTypeDaoProvider, connectionUtilityProvider, folderManagerProvider);
  }

  /**
   * The argument order here is the contract the constructor relies on. Adding a dependency means
   * adding a provider field, a constructor parameter and a create() parameter, plus a get() call
   * in the matching slot.
   */
  public static LessonPageRepository newInstance(AppPreference appPreference,
      ApolloClient apolloClientSchool, ApolloClient apolloClientSummer,
      CourseLessonDao courseLessonDao, ItemTypeDao itemTypeDao,
      ConnectionUtility connectionUtility, FolderManager folderManager) {
    return new LessonPageRepository(appPreference, apolloClientSchool, apolloClientSummer, courseLessonDao, itemTypeDao, connectionUtility, folderManager);
  }
}
