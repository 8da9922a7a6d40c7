/*
 * Supplies ModuleDownloadManager objects wired to a Context, a FolderManager, the lesson page
 * repository, a course lesson DAO, preferences and a Class<Object> value. The factory keeps one
 * provider for each and resolves none of them until get(), which fetches all six in constructor
 * order and hands them to newInstance. newInstance and create() are static, so callers can either
 * build a manager from values already at hand or obtain a factory from providers.
 */
package com.elvevel.vschoolcore.util;

import android.content.Context;

import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.module.lessonpage.LessonPageRepository;
import com.elvevel.vschoolcore.pref.AppPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleDownloadManager_Factory implements Factory<ModuleDownloadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FolderManager> folderManagerProvider;

  /**
   * Named repositoryProvider but typed for LessonPageRepository; it fills the third constructor
   * parameter, between the folder manager and the DAO.
   */
  private final Provider<LessonPageRepository> repositoryProvider;

  private final Provider<CourseLessonDao> courseLessonDaoProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<Class<Object>> mainActivityProvider;

  public ModuleDownloadManager_Factory(Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<LessonPageRepository> repositoryProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<Class<Object>> mainActivityProvider) {
    this.contextProvider = contextProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.courseLessonDaoProvider = courseLessonDaoProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public ModuleDownloadManager get() {
    // Every argument has a distinct type, so putting a provider in the wrong position fails to
    // compile. Each call resolves all six providers again before any construction happens.
    return newInstance(contextProvider.get(), folderManagerProvider.get(), repositoryProvider.get(), courseLessonDaoProvider.get(), appPreferenceProvider.get(), mainActivityProvider.get());
  }

  public static ModuleDownloadManager_Factory create(Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<LessonPageRepository> repositoryProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<Class<Object>> mainActivityProvider) {
    return new ModuleDownloadManager_Factory(contextProvider, folderManagerProvider, repositoryProvider, courseLessonDaoProvider, appPreferenceProvider, mainActivityProvider);
  }

  public static ModuleDownloadManager newInstance(Context context, FolderManager folderManager,
      LessonPageRepository repository, CourseLessonDao courseLessonDao,
      AppPreference appPreference, Class<Object> mainActivity) {
    return new ModuleDownloadManager(context, folderManager, repository, courseLessonDao, appPreference, mainActivity);
  }
}
