/*
 * Supplies LessonPlayerViewModel instances to Dagger from two providers, one for the repository
 * and one for the download manager. create() builds the factory, and get() resolves both providers
 * on each call and passes them to newInstance(), which calls the constructor. Each get() therefore
 * returns a new view model.
 */
package com.elvevel.vschoolcore.module.lessonplayer;

import com.elvevel.vschoolcore.util.ModuleDownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonPlayerViewModel_Factory implements Factory<LessonPlayerViewModel> {
  private final Provider<LessonPlayerRepository> repositoryProvider;

  private final Provider<ModuleDownloadManager> downloadManagerProvider;

  public LessonPlayerViewModel_Factory(Provider<LessonPlayerRepository> repositoryProvider,
      Provider<ModuleDownloadManager> downloadManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public LessonPlayerViewModel get() {
    // The repository provider is resolved before the download manager provider, following Java's
    // left-to-right argument evaluation.
    return newInstance(repositoryProvider.get(), downloadManagerProvider.get());
  }

  public static LessonPlayerViewModel_Factory create(
      Provider<LessonPlayerRepository> repositoryProvider,
      Provider<ModuleDownloadManager> downloadManagerProvider) {
    return new LessonPlayerViewModel_Factory(repositoryProvider, downloadManagerProvider);
  }

  public static LessonPlayerViewModel newInstance(LessonPlayerRepository repository,
      ModuleDownloadManager downloadManager) {
    return new LessonPlayerViewModel(repository, downloadManager);
  }
}
