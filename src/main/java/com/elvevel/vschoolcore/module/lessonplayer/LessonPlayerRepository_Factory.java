/*
 * Builds LessonPlayerRepository instances for Dagger from seven providers, one for each
 * constructor argument. create() wraps the providers in a factory. get() pulls a value from every
 * provider and forwards them to newInstance(), which calls the constructor directly, so code that
 * already holds the dependencies can use it without providers. Nothing is cached here, so whether
 * separate calls share a dependency depends on how each provider is bound.
 */
package com.elvevel.vschoolcore.module.lessonplayer;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.db.dao.ItemTypeDao;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonPlayerRepository_Factory implements Factory<LessonPlayerRepository> {
  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Both ApolloClient providers have the same type, so only their position tells them apart.
   * Swapping the school and summer arguments in the constructor, create() or get() would still
   * compile but would hand the repository the wrong client.
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<CourseLessonDao> courseLessonDaoProvider;

  private final Provider<ItemTypeDao> itemTypeDaoProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  private final Provider<FolderManager> folderManagerProvider;

  public LessonPlayerRepository_Factory(Provider<AppPreference> appPreferenceProvider,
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
  public LessonPlayerRepository get() {
    return newInstance(appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), courseLessonDaoProvider.get(), itemTypeDaoProvider.get(), connectionUtilityProvider.get(), folderManagerProvider.get());
  }

  public static LessonPlayerRepository_Factory create(
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<ItemTypeDao> itemTypeDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<FolderManager> folderManagerProvider) {
    return new LessonPlayerRepository_Factory(appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, courseLessonDaoProvider, itemTypeDaoProvider, connectionUtilityProvider, folderManagerProvider);
  }

  /**
   * Passes its arguments unchanged to the repository constructor, in the same order as that
   * constructor's parameters.
   */
  public static LessonPlayerRepository newInstance(AppPreference appPreference,
      ApolloClient apolloClientSchool, ApolloClient apolloClientSummer,
      CourseLessonDao courseLessonDao, ItemTypeDao itemTypeDao,
      ConnectionUtility connectionUtility, FolderManager folderManager) {
    return new LessonPlayerRepository(appPreference, apolloClientSchool, apolloClientSummer, courseLessonDao, itemTypeDao, connectionUtility, folderManager);
  }
}
