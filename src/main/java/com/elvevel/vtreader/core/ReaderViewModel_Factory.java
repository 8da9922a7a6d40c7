/*
 * Builds ReaderViewModel instances for dependency injection. get() takes a BookManager and a
 * ReaderRepository from the two providers and passes them to the constructor through newInstance.
 * create() only wraps the providers.
 */
package com.elvevel.vtreader.core;

import com.elvevel.vtreader.core.repository.ReaderRepository;
import com.elvevel.vtreader.core.util.BookManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds ReaderViewModel from a BookManager and a ReaderRepository.
 */
public final class ReaderViewModel_Factory implements Factory<ReaderViewModel> {
  private final Provider<BookManager> bookManagerProvider;

  private final Provider<ReaderRepository> repositoryProvider;

  public ReaderViewModel_Factory(Provider<BookManager> bookManagerProvider,
      Provider<ReaderRepository> repositoryProvider) {
    this.bookManagerProvider = bookManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReaderViewModel get() {
    // Both providers are queried on every call, so each get() returns a fresh ReaderViewModel.
    // Whether the two arguments are shared instances depends on the providers.
    return newInstance(bookManagerProvider.get(), repositoryProvider.get());
  }

  public static ReaderViewModel_Factory create(Provider<BookManager> bookManagerProvider,
      Provider<ReaderRepository> repositoryProvider) {
    return new ReaderViewModel_Factory(bookManagerProvider, repositoryProvider);
  }

  public static ReaderViewModel newInstance(BookManager bookManager, ReaderRepository repository) {
    return new ReaderViewModel(bookManager, repository);
  }
}
