/*
 * Creates a ModuleDownloadManager for Dagger from a Context, FolderManager, LessonPageRepository,
 * CourseLessonDao, AppPreference and a Class<Object>. Several of these inputs are types that other
 * factories in this package supply, such as LessonPageRepository and Class<Object>, so resolving
 * this binding can build those first. get resolves each provider and delegates to
 * AppModule.provideModuleDownloadManager through the static helper, which requires a non-null
 * result.
 */
package com.elvevel.vsmartschool.di.module;

import android.content.Context;

import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.module.lessonpage.LessonPageRepository;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.FolderManager;
import com.elvevel.vschoolcore.util.ModuleDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideModuleDownloadManagerFactory implements Factory<ModuleDownloadManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<LessonPageRepository> repositoryProvider;

  private final Provider<CourseLessonDao> courseLessonDaoProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * The activity class arrives as a Class<Object> binding, so it must match exactly the key the
   * main activity class factory provides. A Class with a different type argument would not
   * resolve.
   */
  private final Provider<Class<Object>> mainActivityClassProvider;

  public AppModule_ProvideModuleDownloadManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<FolderManager> folderManagerProvider,
      Provider<LessonPageRepository> repositoryProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<Class<Object>> mainActivityClassProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.courseLessonDaoProvider = courseLessonDaoProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.mainActivityClassProvider = mainActivityClassProvider;
  }

  @Override
  public ModuleDownloadManager get() {
    // Every provider is called on each get, in parameter order. If the repository binding is
    // unscoped, each call builds a new LessonPageRepository along with its own seven dependencies.
    return provideModuleDownloadManager(module, contextProvider.get(), folderManagerProvider.get(), repositoryProvider.get(), courseLessonDaoProvider.get(), appPreferenceProvider.get(), mainActivityClassProvider.get());
  }

  public static AppModule_ProvideModuleDownloadManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<FolderManager> folderManagerProvider,
      Provider<LessonPageRepository> repositoryProvider,
      Provider<CourseLessonDao> courseLessonDaoProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<Class<Object>> mainActivityClassProvider) {
    return new AppModule_ProvideModuleDownloadManagerFactory(module, contextProvider, folderManagerProvider, repositoryProvider, courseLessonDaoProvider, appPreferenceProvider, mainActivityClassProvider);
  }

  public static ModuleDownloadManager provideModuleDownloadManager(AppModule instance,
      Context context, FolderManager folderManager, LessonPageRepository repository,
      CourseLessonDao courseLessonDao, AppPreference appPreference,
      Class<Object> mainActivityClass) {
    return Preconditions.checkNotNull(instance.provideModuleDownloadManager(context, folderManager, repository, courseLessonDao, appPreference, mainActivityClass), "Cannot return null from a non-@Nullable @Provides method");
  }
}
