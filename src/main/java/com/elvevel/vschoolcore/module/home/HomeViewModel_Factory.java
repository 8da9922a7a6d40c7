/*
 * Constructs HomeViewModel for Dagger from four collaborators: the home repository, the login
 * repository, the download repository and a book download manager. The factory keeps a Provider
 * for each and defers every lookup to get(). get() resolves the providers and forwards the results
 * to newInstance. newInstance can also be called directly with ready objects, skipping the
 * providers.
 */
package com.elvevel.vschoolcore.module.home;

import com.elvevel.vschoolcore.module.download.DownloadRepository;
import com.elvevel.vschoolcore.module.login.LoginRepository;
import com.elvevel.vschoolcore.util.BookDownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<HomeRepository> repositoryProvider;

  private final Provider<LoginRepository> loginRepoProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<BookDownloadManager> downloadManagerProvider;

  public HomeViewModel_Factory(Provider<HomeRepository> repositoryProvider,
      Provider<LoginRepository> loginRepoProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<BookDownloadManager> downloadManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loginRepoProvider = loginRepoProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each HomeViewModel returned here gets its own resolved set of dependencies. If the
    // repository provider is backed by HomeRepository_Factory, this call also resolves that
    // factory's seven dependencies.
    return newInstance(repositoryProvider.get(), loginRepoProvider.get(), downloadRepositoryProvider.get(), downloadManagerProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<HomeRepository> repositoryProvider,
      Provider<LoginRepository> loginRepoProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<BookDownloadManager> downloadManagerProvider) {
    return new HomeViewModel_Factory(repositoryProvider, loginRepoProvider, downloadRepositoryProvider, downloadManagerProvider);
  }

  public static HomeViewModel newInstance(HomeRepository repository, LoginRepository loginRepo,
      DownloadRepository downloadRepository, BookDownloadManager downloadManager) {
    return new HomeViewModel(repository, loginRepo, downloadRepository, downloadManager);
  }
}
