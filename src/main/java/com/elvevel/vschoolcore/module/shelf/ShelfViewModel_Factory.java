/*
 * Supplies ShelfViewModel objects. On each get call it takes a ShelfRepository and a
 * BookDownloadManager from its providers and passes them, in that order, through newInstance to
 * the view model constructor.
 */
package com.elvevel.vschoolcore.module.shelf;

import com.elvevel.vschoolcore.util.BookDownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelfViewModel_Factory implements Factory<ShelfViewModel> {
  private final Provider<ShelfRepository> repositoryProvider;

  /**
   * The download manager is fetched lazily like the repository, only when a view model is
   * requested.
   */
  private final Provider<BookDownloadManager> bookDownloadManagerProvider;

  public ShelfViewModel_Factory(Provider<ShelfRepository> repositoryProvider,
      Provider<BookDownloadManager> bookDownloadManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bookDownloadManagerProvider = bookDownloadManagerProvider;
  }

  @Override
  public ShelfViewModel get() {
    // Each call returns a new view model; the repository and download manager it gets may be
    // shared, depending on the providers.
    return newInstance(repositoryProvider.get(), bookDownloadManagerProvider.get());
  }

  public static ShelfViewModel_Factory create(Provider<ShelfRepository> repositoryProvider,
      Provider<BookDownloadManager> bookDownloadManagerProvider) {
    return new ShelfViewModel_Factory(repositoryProvider, bookDownloadManagerProvider);
  }

  public static ShelfViewModel newInstance(ShelfRepository repository,
      BookDownloadManager bookDownloadManager) {
    return new ShelfViewModel(repository, bookDownloadManager);
  }
}
