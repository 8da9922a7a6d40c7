/*
 * Creates LessonPageViewModel for Dagger from a LessonPageRepository and a ModuleDownloadManager.
 * Both are held as Providers until get() runs. get() resolves them and calls newInstance, which
 * invokes the constructor.
 */
package com.elvevel.vschoolcore.module.lessonpage;

import com.elvevel.vschoolcore.util.ModuleDownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonPageViewModel_Factory implements Factory<LessonPageViewModel> {
  private final Provider<LessonPageRepository> repositoryProvider;

  private final Provider<ModuleDownloadManager> downloadManagerProvider;

  public LessonPageViewModel_Factory(Provider<LessonPageRepository> repositoryProvider,
      Provider<ModuleDownloadManager> downloadManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public LessonPageViewModel get() {
    // The repository is resolved before the download manager. If the repository provider is backed
    // by LessonPageRepository_Factory, this also resolves that factory's seven dependencies.
    return newInstance(repositoryProvider.get(), downloadManagerProvider.get());
  }

  public static LessonPageViewModel_Factory create(
      Provider<LessonPageRepository> repositoryProvider,
      Provider<ModuleDownloadManager> downloadManagerProvider) {
    return new LessonPageViewModel_Factory(repositoryProvider, downloadManagerProvider);
  }

  public static LessonPageViewModel newInstance(LessonPageRepository repository,
      ModuleDownloadManager downloadManager) {
    return new LessonPageViewModel(repository, downloadManager);
  }
}
