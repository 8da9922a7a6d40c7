/*
 * Supplies EnrolledLessonRepository instances to Dagger from six providers: preferences, two
 * ApolloClient instances, the course-lesson and item-type DAOs, and the connection utility.
 * create() stores the providers, get() resolves them all on each call, and newInstance() hands the
 * values to the constructor, returning a new repository each time. Unlike
 * LessonPlayerRepository_Factory, it takes no FolderManager.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.db.dao.ItemTypeDao;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrolledLessonRepository_Factory implements Factory<EnrolledLessonRepository> {
  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * The school and summer clients are both ApolloClient providers, so only their argument position
   * distinguishes them. The same order must hold in the constructor, create(), get() and
   * newInstance().
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  private final Provider<CourseLessonDao> courseLessonDaoProvider;

  private final Provider<ItemTypeDao> itemTypeDaoProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public EnrolledLessonRepository_Factory(Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<ItemTypeDao> itemTypeDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
    this.courseLessonDaoProvider = courseLessonDaoProvider;
    this.itemTypeDaoProvider = itemTypeDaoProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  @Override
  public EnrolledLessonRepository get() {
    // Providers are read left to right in constructor order. Nothing is cached here, so whether a
    // value is shared between calls depends on how each provider is bound.
    return newInstance(appPreferenceProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), courseLessonDaoProvider.get(), itemTypeDaoProvider.get(), connectionUtilityProvider.get());
  }

  public static EnrolledLessonRepository_Factory create(
      Provider<AppPreference> appPreferenceProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<ItemTypeDao> itemTypeDaoProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new EnrolledLessonRepository_Factory(appPreferenceProvider, apolloClientSchoolProvider, apolloClientSummerProvider, courseLessonDaoProvider, itemTypeDaoProvider, connectionUtilityProvider);
  }

  /**
   * Usable without Dagger providers when the caller already holds all six dependencies.
   */
  public static EnrolledLessonRepository newInstance(AppPreference appPreference,
      ApolloClient apolloClientSchool, ApolloClient apolloClientSummer,
      CourseLessonDao courseLessonDao, ItemTypeDao itemTypeDao,
      ConnectionUtility connectionUtility) {
    return new EnrolledLessonRepository(appPreference, apolloClientSchool, apolloClientSummer, courseLessonDao, itemTypeDao, connectionUtility);
  }
}
