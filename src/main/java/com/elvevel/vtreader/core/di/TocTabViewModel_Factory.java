/*
 * Each call to get() asks the provider for a repository and passes it to newInstance, so every
 * call yields a new view model. Whether the repository is shared between those view models depends
 * on the provider's scope. create() wraps a provider, and newInstance() builds directly from a
 * repository.
 */
package com.elvevel.vtreader.core.di;

import com.elvevel.vtreader.core.repository.ReaderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds TocTabViewModel from a ReaderRepository.
 */
public final class TocTabViewModel_Factory implements Factory<TocTabViewModel> {
  private final Provider<ReaderRepository> repositoryProvider;

  public TocTabViewModel_Factory(Provider<ReaderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TocTabViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static TocTabViewModel_Factory create(Provider<ReaderRepository> repositoryProvider) {
    return new TocTabViewModel_Factory(repositoryProvider);
  }

  public static TocTabViewModel newInstance(ReaderRepository repository) {
    return new TocTabViewModel(repository);
  }
}
